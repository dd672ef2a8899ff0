/*
 * Checks the three tabs of MyProfile (submitted links, favourites and link groups), for the own
 * profile of logged-in user 2 and for another user's profile. setUp resets the backend, takes the
 * backend's favourites and groups arrays for the tests to edit before the screens load, logs in
 * and starts the app. tab finds a tab's view by fragment type, and pages to the last tab when that
 * tab is not created yet.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.Backend;
import beldavia.FavouriteLink;
import beldavia.LinkGroup;
import beldavia.SubmitteLink;
import module.bean.LinkGroupBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProfileTabsTest {

    MainActivity main;
    JSONArray favourites, groups;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        favourites = Backend.data().getJSONArray("favourites");
        groups = Backend.data().getJSONArray("groups");
        TestSupport.login("alice@example.com", "alice123");
        main = TestSupport.startApp().get();
    }

    @Test
    public void ownTabsLoadPullDownLoadMoreAndOpenLinkDetail() throws Exception {
        // Eight more favourites for user 2: the first load shows Backend.PAGE items, and scrolling
        // to the end loads the rest, 12 in all.
        for (String lnkid : new String[]{"1", "4", "6", "8", "10", "11", "12", "14"}) {
            favourites.put(new JSONObject().put("userid", "2").put("lnkid", lnkid));
        }
        MyProfile profile = profile();
        RecyclerView submitted = list(tab(profile, SubmitteLink.class));
        assertEquals(8, submitted.getAdapter().getItemCount());
        submitted.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(profile).getNextStartedActivity();
        assertEquals(LinkDetail.class.getName(), detail.getComponent().getClassName());
        // The first submitted card puts link 30 as the lnkid extra of the LinkDetail intent.
        assertEquals("30", detail.getStringExtra("lnkid"));

        View fav = tab(profile, FavouriteLink.class);
        assertEquals(Backend.PAGE, list(fav).getAdapter().getItemCount());
        list(fav).scrollBy(0, 100000);
        // Scrolling to the end asks for the next page, and 2 s of idle lets it arrive.
        TestSupport.idle(2000);
        assertEquals(12, list(fav).getAdapter().getItemCount());
        // After the backend's array is emptied, a pull-down must leave only the empty-tab text.
        while (favourites.length() > 0) {
            favourites.remove(0);
        }
        TestSupport.pullDown(fav.findViewById(R.id.recyclerViewAround));
        showsOnly(fav, R.string.nofavlink);

    }

    @Test
    public void addedLinkGroupShowsInTab() throws Exception {
        MyProfile profile = profile();
        tab(profile, LinkGroup.class).findViewById(R.id.fab).performClick();
        AddGroupLink add = (AddGroupLink) TestSupport.next(profile);
        // Creating a group with no title is refused with a snackbar, and the screen stays open.
        TestSupport.click(add, R.id.mCreateLinkGroup);
        assertTrue(TestSupport.texts(add.findViewById(android.support.design.R.id.snackbar_text)).contains(add.getString(R.string.linkbl)));
        TestSupport.type(add, R.id.mEditTitle, "Recipes");
        TestSupport.click(add, R.id.mPrivateView);
        TestSupport.click(add, R.id.mCreateLinkGroup);
        assertTrue(add.isFinishing());
        // The new group is appended at index 4 with visibility private, stored under the key
        // visiblity.
        assertEquals("private", groups.getJSONObject(4).getString("visiblity"));

        ((ViewPager) profile.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        TestSupport.idle(0);
        ListView list = tab(profile, LinkGroup.class).findViewById(R.id.list_view);
        // Back on the first tab, the reloaded list shows three groups, with the new one third.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Recipes", ((LinkGroupBean) list.getAdapter().getItem(2)).title);
    }

    @Test
    public void otherUsersProfileHasNoFabsAndItsOwnEmptyTexts() throws Exception {
        // Removing from the highest index down keeps the indices still to be removed unchanged.
        for (int i = 2; i >= 0; i--) {
            groups.remove(i); // alice's and bob's
        }
        // Index 5 goes before index 4 for the same reason.
        favourites.remove(5);
        favourites.remove(4); // bob's
        MyProfile own = profile();
        assertEquals(View.VISIBLE, fab(tab(own, SubmitteLink.class)));
        View ownGroups = tab(own, LinkGroup.class);
        assertEquals(View.VISIBLE, fab(ownGroups));
        // With no groups left, the own groups tab shows only the createnewlink text.
        showsOnly(ownGroups, R.string.createnewlink);

        list(tab(own, FavouriteLink.class)).findViewHolderForAdapterPosition(0).itemView.performClick(); // bob's link 3
        LinkDetail detail = (LinkDetail) TestSupport.next(own);
        // Tapping the poster's name on the detail screen opens that user's profile.
        detail.findViewById(R.id.mLinkUser).performClick();
        MyProfile other = (MyProfile) TestSupport.next(detail);
        View submitted = tab(other, SubmitteLink.class), otherGroups = tab(other, LinkGroup.class);
        // Another user's tabs hide the add buttons and show empty texts that differ from the own
        // profile's.
        assertEquals(View.GONE, fab(submitted));
        assertEquals(9, list(submitted).getAdapter().getItemCount());
        showsOnly(tab(other, FavouriteLink.class), R.string.nofavlink);
        assertEquals(View.GONE, fab(otherGroups));
        showsOnly(otherGroups, R.string.nolinkgroup);
    }

    MyProfile profile() throws Exception {
        // With a user logged in, the drawer's sign-in item opens MyProfile.
        return (MyProfile) TestSupport.drawer(main, R.id.mSignInPage);
    }

    static int fab(View tab) {
        return tab.findViewById(R.id.fab).getVisibility();
    }

    static void showsOnly(View tab, int text) {
        // Passes only if the tab's visible texts are exactly that one string.
        assertEquals(Collections.singletonList(tab.getResources().getString(text)), TestSupport.texts(tab));
    }

    static RecyclerView list(View tab) {
        return TestSupport.recycler(tab.findViewById(R.id.recyclerViewAround));
    }

    /** The view of the profile's tab of that type; shows the last tab if it is not made yet. */
    static View tab(MyProfile profile, Class<? extends Fragment> type) {
        // Makes two passes: if no created fragment matches, the pager jumps to page 2 without
        // animation and idles so that page is made, then looks again; a second miss fails.
        for (int i = 0; i < 2; i++) {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f.getView();
                }
            }
            ((ViewPager) profile.findViewById(R.id.viewpager)).setCurrentItem(2, false);
            TestSupport.idle(0);
        }
        throw new AssertionError("no tab " + type);
    }
}
