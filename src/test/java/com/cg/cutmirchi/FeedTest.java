/*
 * Checks the main feed from a fresh start: paging to the end with a retry after a failed request,
 * pull-down refresh, opening a link, the Popular and Latest tabs with the category and
 * sub-category spinners, and search results or the status text. Each test resets Backend and
 * starts MainActivity, keeping the controller so its lifecycle can be replayed. loadMore and
 * select move the list or a spinner and then idle the main looper, so the new links are in place
 * before the assertions.
 */
package com.cg.cutmirchi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;
import module.bean.Link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main feed and search (issue 4), from the app's start. */
@RunWith(AppTestRunner.class)
public class FeedTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void startApp() throws Exception {
        Backend.reset();
        controller = TestSupport.startApp();
        main = controller.get();
        grid = TestSupport.recycler(main.findViewById(R.id.recyclerViewAround));
    }

    @Test
    public void feedPagesToTheEndAndOpensALink() throws Exception {
        // The start shows one page of Backend.PAGE links, newest first.
        assertEquals(Backend.PAGE, grid.getAdapter().getItemCount());
        assertEquals("Simple backups everyone should make", TestSupport.texts(grid).get(0));

        Backend.down = true; // a page that does not come is asked for again
        loadMore();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        Backend.down = false;
        // Once Backend answers again, each load adds a page until all 32 links show; the fourth
        // load finds no more, so the count stays at 32.
        for (int shown : new int[]{20, 30, 32, 32}) {
            loadMore();
            assertEquals(shown, grid.getAdapter().getItemCount());
        }
        loadMore();
        assertEquals("No more Links!", ShadowToast.getTextOfLatestToast());

        TestSupport.pullDown(main.findViewById(R.id.recyclerViewAround));
        // A pull-down goes back to a single page.
        assertEquals(Backend.PAGE, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LinkDetail.class.getName(), detail.getComponent().getClassName());
        // The first item is link "32", the newest.
        assertEquals("32", detail.getStringExtra("lnkid"));
    }

    @Test
    public void tabsAndCategoriesChooseTheLinks() {
        main.findViewById(R.id.radioButtonPopular).performClick();
        TestSupport.idle(0);
        assertEquals("A gentle introduction to Git branches", main.latestLink.get(0).title);

        // With Travel chosen every shown link has category "5".
        select(R.id.spinner_nav, "Travel");
        for (Link link : main.latestLink) {
            assertEquals("5", link.category_id);
        }
        assertEquals("Night trains across Europe", main.latestLink.get(0).title);

        main.findViewById(R.id.radioButtonLatest).performClick();
        TestSupport.idle(0);
        assertEquals("Packing light for long trips", main.latestLink.get(0).title);

        Spinner sub = main.findViewById(R.id.spinner_nav_sub);
        // The sub-category spinner is hidden until a category with sub-categories, Movies, is
        // chosen; its links then belong to "15" or have "15" as parent.
        assertEquals(View.GONE, sub.getVisibility());
        select(R.id.spinner_nav, "Movies");
        assertEquals(View.VISIBLE, sub.getVisibility());
        for (Link link : main.latestLink) {
            assertTrue(link.title, "15".equals(link.category_id) || "15".equals(link.parent_id));
        }
        select(R.id.spinner_nav_sub, "Comedy");
        // Comedy leaves two links in category "17"; the second pass checks that replaying a stop
        // and restart keeps that choice.
        for (int back = 0; back < 2; back++) {
            assertEquals(2, main.latestLink.size());
            for (Link link : main.latestLink) {
                assertEquals("17", link.category_id);
            }
            controller.pause().stop().restart().start().resume(); // back from a link's detail: the choice stays
            TestSupport.idle(0);
        }
    }

    @Test
    public void searchShowsMatchesOrTheStatusText() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = (SearchActivity) TestSupport.next(main);
        EditText field = search.findViewById(R.id.search_view);
        RecyclerView results = TestSupport.recycler(search.findViewById(R.id.recyclerViewDetailList));

        field.setText("city");
        // The search runs on the editor's search action, as from the keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(0);
        assertEquals(View.GONE, search.findViewById(R.id.mStatusText).getVisibility());
        assertEquals(5, results.getAdapter().getItemCount());
        assertEquals("New bridge design revealed", TestSupport.texts(results).get(0));

        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(0);
        // An empty query leaves the earlier five results in place.
        assertEquals(5, results.getAdapter().getItemCount());

        field.setText("zeppelin");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.mStatusText).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recyclerViewDetailList).getVisibility());
    }

    private void loadMore() {
        // The small scroll up first moves the list off the bottom, so the long scroll down changes
        // position and reaches the end again, even when an earlier call left it there.
        grid.scrollBy(0, -10);
        grid.scrollBy(0, 100000);
        // Two seconds of idle let the load-more request and its delay finish.
        TestSupport.idle(2000);
    }

    private void select(int spinnerId, String name) {
        Spinner spinner = main.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches the spinner item by Category.categoryName; after selecting and idling, the
            // feed must not be empty.
            if (name.equals(((module.bean.Category) spinner.getItemAtPosition(i)).categoryName)) {
                spinner.setSelection(i);
                TestSupport.idle(0);
                assertNotEquals(0, main.latestLink.size());
                return;
            }
        }
        // No item with that name fails the test.
        throw new AssertionError("no category " + name);
    }
}
