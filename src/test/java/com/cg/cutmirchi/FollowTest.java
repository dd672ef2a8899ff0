/*
 * Checks following between users from two screens against the backend's stored data, which is
 * reset before each test. On another user's MyProfile the toolbar item with id action_Logout is
 * the follow toggle: its title shows the follow state, and a tap while logged out opens
 * LoginActivity instead. Profiles are reached the way a user reaches them, by opening a link's
 * detail screen and tapping its poster's name. follows reads the backend's follows array to
 * confirm what a tap changed.
 */
package com.cg.cutmirchi;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FollowTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void ownerProfileFollowsAndUnfollowsByTheLinksFollowState() throws Exception {
        MyProfile bob = owner("31");
        assertEquals("Follow", menuTitle(bob));
        // While logged out, the tap only asks for a login and leaves the follow state untouched.
        shadowOf(bob).clickMenuItem(R.id.action_Logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(bob).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("alice@example.com", "alice123");
        bob = owner("31");
        assertEquals("bob", bob.getSupportActionBar().getTitle());
        // User 2, now logged in, already follows user 3, so the item offers to unfollow.
        assertEquals("unFollow", menuTitle(bob));
        shadowOf(bob).clickMenuItem(R.id.action_Logout);
        assertFalse(follows("2", "3"));
        assertEquals("Follow", menuTitle(bob));
        shadowOf(bob).clickMenuItem(R.id.action_Logout);
        assertTrue(follows("2", "3"));
        // After a follow tap the title reads UnFollow, spelled differently from the unFollow set
        // when the screen opens; the test asserts both spellings.
        assertEquals("UnFollow", menuTitle(bob));

        TestSupport.login("carol@example.com", "carol123");
        // Another user who does not follow user 3 sees Follow.
        assertEquals("Follow", menuTitle(owner("31")));
    }

    @Test
    public void followerListOpensProfilesAndUnfollows() throws Exception {
        TestSupport.login("alice@example.com", "alice123");
        MainActivity main = TestSupport.startApp().get();
        Activity list = followerList(main);
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        // Each followed user gives two texts: the name, then the Unfollow button.
        assertEquals(Arrays.asList("bob", "Unfollow", "carol", "Unfollow"), TestSupport.texts(rows));
        rows.getChildAt(0).findViewById(R.id.mFollowerDetail).performClick();
        MyProfile profile = (MyProfile) TestSupport.next(list);
        assertEquals("bob", profile.getSupportActionBar().getTitle());
        assertEquals("unFollow", menuTitle(profile));
        // A tap on the whole row opens the same profile screen as a tap on the row's detail view.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        profile = (MyProfile) TestSupport.next(list);
        assertEquals("carol", profile.getSupportActionBar().getTitle());
        assertEquals("unFollow", menuTitle(profile));

        // findViewById returns the first row's button, so each tap unfollows whoever is at the
        // top: user 3 first, then user 4.
        TestSupport.click(list, R.id.mUnFollowButton);
        assertEquals(Arrays.asList("carol", "Unfollow"), TestSupport.texts(rows));
        assertFalse(follows("2", "3"));
        TestSupport.click(list, R.id.mUnFollowButton);
        assertFalse(follows("2", "4"));
        list = followerList(main);
        assertEquals(View.VISIBLE, list.findViewById(R.id.mNoLinkFound).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list_view).getVisibility());
        // While the backend is failing, opening the list ends in a retry toast.
        Backend.down = true;
        followerList(main);
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
    }

    private static Activity followerList(MainActivity main) throws Exception {
        return TestSupport.drawer(main, R.id.mFollowerList);
    }

    private static MyProfile owner(String lnkid) throws Exception {
        LinkDetail detail = LinkDetailTest.detail(lnkid);
        TestSupport.click(detail, R.id.mLinkUser);
        return (MyProfile) TestSupport.next(detail);
    }

    private static String menuTitle(MyProfile profile) {
        return ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_Logout).getTitle().toString();
    }

    private static boolean follows(String userid, String followid) throws Exception {
        // Returns true only when some entry's JSON text has userid directly followed by followid,
        // so the check depends on that key order in serialization.
        return Backend.data().getJSONArray("follows").toString().contains("\"userid\":\"" + userid + "\",\"followid\":\"" + followid + "\"");
    }
}
