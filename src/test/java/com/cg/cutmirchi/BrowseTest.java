/*
 * Opens the popular-tags, archive, link-group and information screens from MainActivity's drawer
 * and checks what each lists against Backend's data, how lists page, refresh and show emptiness,
 * and what a tap opens. Each test resets Backend and starts the app; some then change
 * Backend.data() or set Backend.down to shape the answers to later requests. Two helpers read the
 * screens' fonts by reflection on ActivityBaseSeco, and another taps an ExpandableListView child
 * through its flat position, as the list itself would.
 */
package com.cg.cutmirchi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import module.base.ActivityBaseSeco;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Popular tags, archive, link groups and the information screens, opened from MainActivity's drawer. */
@RunWith(AppTestRunner.class)
public class BrowseTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        main = TestSupport.startApp().get();
    }

    @Test
    public void popularTagListsItsLinksPagedWithPullDownAndLoadMore() throws Exception {
        JSONArray links = Backend.data().getJSONArray("links");
        for (int i = 0; i < 10; i++) {
            // Ten copies of link 1 with new ids "100" to "109" and early dates give this tag's
            // list more than one page of links.
            links.put(new JSONObject(Backend.link("1").toString()).put("lnkid", "10" + i).put("add_date", "2011-01-0" + i));
        }
        PopularLink popular = (PopularLink) drawer(R.id.mPopularPage);
        ExpandableListView tags = (ExpandableListView) popular.findViewById(R.id.list_view_ex);
        assertEquals(Arrays.asList("News", "Technology", "Sports", "Music", "Travel", "Movies"), TestSupport.texts(tags));
        // Child 1 of the first group is the tag "city", whose list opens next.
        assertEquals("city", clickChild(tags, 0, 1));

        PopularSearchDeatilList detail = (PopularSearchDeatilList) TestSupport.next(popular);
        assertEquals("city", detail.getSupportActionBar().getTitle());
        View list = detail.findViewById(R.id.recyclerViewDetailList);
        RecyclerView rv = TestSupport.recycler(list);
        // The first page shows 10 links; the loop below must reach 15 after a load-more.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(rv).contains("New bridge design revealed"));

        rv.scrollBy(0, 100000);
        // Scrolling far down asks for the next page; the 2100 ms idle lets the loading delay pass
        // before the count is read.
        TestSupport.idle(2100);
        assertEquals(15, rv.getAdapter().getItemCount());

        // A link dated in 2027 is the newest, so after a refresh it must head the list.
        links.put(new JSONObject(Backend.link("1").toString()).put("lnkid", "200").put("title", "City news today").put("add_date", "2027-01-01"));
        rv.scrollToPosition(0);
        TestSupport.pullDown(list);
        // A pull-down goes back to one page of 10, with the new link on top.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("City news today", TestSupport.texts(rv).get(0));

        // With no links at all, a refresh shows the status text and hides the list.
        Backend.data().put("links", new JSONArray());
        TestSupport.pullDown(list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mStatusText).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // no tags, then no answer: the progress closes either way
        drawer(R.id.mPopularPage);
        // The latest dialog is the progress shown while tags load; it must be closed both after an
        // empty answer and when Backend.down leaves the request unanswered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Backend.down = true;
        drawer(R.id.mPopularPage);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archiveMonthListsTheLinksAddedThenOrShowsStatusText() throws Exception {
        Archive archive = (Archive) drawer(R.id.mArchivePage);
        ExpandableListView years = (ExpandableListView) archive.findViewById(R.id.list_view);
        // Years are listed newest first.
        assertEquals(Arrays.asList("2015", "2014", "2013", "2012"), TestSupport.texts(years));

        // Group 1 is 2014 and child 5 its June, so the screen title joins month and year as
        // "June,2014".
        assertEquals("June", clickChild(years, 1, 5));
        PopularSearchDeatilList june = (PopularSearchDeatilList) TestSupport.next(archive);
        assertEquals("June,2014", june.getSupportActionBar().getTitle());
        RecyclerView rv = TestSupport.recycler(june.findViewById(R.id.recyclerViewDetailList));
        assertEquals(Arrays.asList("Library extends weekend hours"), TestSupport.texts(rv));

        assertEquals("February", clickChild(years, 0, 1));
        PopularSearchDeatilList february = (PopularSearchDeatilList) TestSupport.next(archive);
        assertEquals("February,2015", february.getSupportActionBar().getTitle());
        // February 2015 has no links, so the screen shows "No links found".
        assertTrue(TestSupport.texts(february.getWindow().getDecorView()).contains("No links found"));
    }

    @Test
    public void linkGroupsShowPublicGroupsAndOpenTheirLinks() throws Exception {
        LinkGroup groups = (LinkGroup) drawer(R.id.mLinkGroupPage);
        RecyclerView grid = (RecyclerView) groups.findViewById(R.id.mGroupRecyclerView);
        // The groups are laid out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Weekend reading", "Film night", "Empty shelf"), TestSupport.texts(grid));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        LinkGroupDetail detail = (LinkGroupDetail) TestSupport.next(groups);
        assertEquals("Film night", detail.getSupportActionBar().getTitle());
        ListView list = (ListView) detail.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("The best car chases of the decade", "Stunt teams behind the big action scenes",
                "Stand-up specials to watch this spring"), TestSupport.texts(list));
        // Tapping row 1 must start LinkDetail with that link's id "19".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(LinkDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("19", open.getStringExtra("lnkid"));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idle(0);
        // A group with no links starts no screen and shows a message instead.
        assertNull(shadowOf(groups).getNextStartedActivity());
        assertTrue(TestSupport.texts(groups.getWindow().getDecorView()).contains("Empty shelf Group Empty"));
    }

    @Test
    public void infoScreensShowTheirTextsInTheAppFontsAndCloseWithTheBackArrow() throws Exception {
        // Each row gives the drawer item, the screen class, its toolbar title and one text its
        // body must contain.
        Object[][] screens = {
                {R.id.mAbout, About.class, "About", "About LinkApp"},
                {R.id.mPrivacyPolicy, PrivacyPolicy.class, "Privacy Policy", "Information we keep"},
                {R.id.mTermsAndConditions, TermsAndConditions.class, "Terms and Conditions", "Terms"},
                {R.id.mContact, Contact.class, "Contact", "contact@linkapp.example"}};
        for (Object[] screen : screens) {
            AppCompatActivity info = (AppCompatActivity) drawer((Integer) screen[0]);
            assertEquals(screen[1], info.getClass());
            assertEquals(screen[2], info.getSupportActionBar().getTitle());
            // The body is the toolbar's sibling at index 1 in their shared parent.
            ViewGroup body = (ViewGroup) ((ViewGroup) info.findViewById(R.id.toolbar).getParent()).getChildAt(1);
            // The screen's regular and bold fonts, read from fields declared on ActivityBaseSeco.
            List<Typeface> fonts = Arrays.asList(font(info, "typeface"), font(info, "typefaceBold"));
            Set<Typeface> used = new HashSet<>();
            for (View text : textViews(body, new ArrayList<View>())) {
                assertTrue(((TextView) text).getText().length() > 0);
                assertTrue(fonts.contains(((TextView) text).getTypeface()));
                used.add(((TextView) text).getTypeface());
            }
            // Every text must use one of the two fonts, and both fonts must be in use.
            assertEquals(2, used.size());
            assertTrue(TestSupport.texts(body).contains(screen[3]));

            Toolbar toolbar = (Toolbar) info.findViewById(R.id.toolbar);
            // The toolbar's ImageButton is its back arrow; tapping it must finish the screen.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            assertTrue(info.isFinishing());
        }
    }

    /**
     * Collects depth-first; a TextView, including subclasses such as Button, is added without
     * looking inside it.
     */
    private static List<View> textViews(View view, List<View> found) {
        if (view instanceof TextView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static Typeface font(Activity activity, String name) throws Exception {
        // The field is looked up on ActivityBaseSeco, where it is declared, since getDeclaredField
        // does not search superclasses; setAccessible allows reading it whatever its access.
        Field field = ActivityBaseSeco.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Typeface) field.get(activity);
    }

    private Activity drawer(int item) throws ClassNotFoundException {
        return TestSupport.drawer(main, item);
    }

    /** Expands group g and taps its child c as the list does; answers the child's text. */
    private static String clickChild(ExpandableListView list, int g, int c) {
        // Idling after expanding lets the list lay out the group's children before the flat
        // position is used.
        list.expandGroup(g);
        TestSupport.idle(0);
        // The packed child position becomes a flat index that counts group rows and the children
        // of expanded groups.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // A null view and id 0 are passed, so the tap carries only its position.
        list.performItemClick(null, flat, 0);
        return list.getExpandableListAdapter().getChild(g, c).toString();
    }
}
