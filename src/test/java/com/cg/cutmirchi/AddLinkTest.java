/*
 * Drives AddLink, opened from MainActivity's floating button. A URL is submitted with Next, the
 * title, tags and candidate pictures it yields are checked, options and categories are picked, and
 * Save posts a link whose record the test then reads from Backend. Each test resets Backend and
 * runs AsyncTasks on the thread that executes them, so the post is already made when the
 * assertions after a save run. A fresh Backend holds 32 links, so a saved link is looked up as
 * "33".
 */
package com.cg.cutmirchi;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AddLinkTest {

    /**
     * PAGE is the URL every test submits; TITLE is the title that fetching it must fill in.
     */
    static final String PAGE = "http://www.linkapp.example/pages/page.html", TITLE = "Lantern Festival Night Walk";

    @Before
    public void setUp() {
        // Reset first, so the link count starts at 32 and the new link's id is predictable.
        Backend.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // uploadToServer runs at once
    }

    @Test
    public void addedLinkShowsFirstInLatestFeedAndSubmittedTab() throws Exception {
        TestSupport.login("alice@example.com", "alice123");
        MainActivity main = TestSupport.startApp().get();
        AddLink add = fetch(main, PAGE);
        assertEquals(TITLE, ((EditText) add.findViewById(R.id.mEditTitle)).getText().toString());
        assertEquals("lanterns, festival, night walk", ((EditText) add.findViewById(R.id.mEditTag)).getText().toString());
        RecyclerView images = add.findViewById(R.id.mImageGridView);
        // The fetched page offers three candidate pictures in the image grid.
        assertEquals(3, images.getAdapter().getItemCount());

        // Tapping the second picture fills add.bitmap1 in the background; the loop polls up to 100
        // times, 50 ms each plus idling, until it is set.
        images.getChildAt(1).performClick();
        for (int i = 0; i < 100 && add.bitmap1 == null; i++) {
            Thread.sleep(50);
            System.gc(); // the tapped picture must survive a collection
            TestSupport.idle(50);
        }
        ((Spinner) add.findViewById(R.id.mLinkCategorySpiner)).setSelection(5); // Movies
        // Idling lets the Movies choice fill the sub-category spinner before its position 1 is
        // selected.
        TestSupport.idle(0);
        ((Spinner) add.findViewById(R.id.mSubLinkSpinner)).setSelection(1); // Comedy
        TestSupport.click(add, R.id.mLinkSave);
        assertTrue(add.isFinishing());

        JSONObject link = Backend.link("33");
        assertEquals(TITLE, link.getString("title"));
        // "17" is the Comedy sub-category id, so the link is stored under the sub-category rather
        // than under Movies.
        assertEquals("17", link.getString("category_id"));
        // Pixel (9, 9) of the source picture and of the uploaded image must match, which shows the
        // tapped picture is the one uploaded.
        assertEquals(ImageIO.read(new URL("http://www.linkapp.example/images/lantern-square.png")).getRGB(9, 9),
                ImageIO.read(new URL(link.getString("image"))).getRGB(9, 9));

        // After a pull-down the Latest feed must show the new link first; the sign-in drawer item
        // then opens MyProfile, whose first list must show it first too.
        TestSupport.pullDown(main.findViewById(R.id.recyclerViewAround));
        assertTrue(first(main).contains(TITLE));
        assertTrue(first(TestSupport.drawer(main, R.id.mSignInPage)).contains(TITLE));
    }

    @Test
    public void galleryPictureTurnedByExifAndTickedOptionsArePosted() throws Exception {
        TestSupport.login("alice@example.com", "alice123");
        AddLink add = fetch(TestSupport.startApp().get(), PAGE);
        File photo = new File(add.getCacheDir(), "photo.jpg");
        // A 400 by 200 JPEG tagged with a 90 degree rotation, so the posted size shows whether the
        // orientation was applied.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Uri uri = Uri.parse("content://gallery.test/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{photo.getPath()}});
        // The content URI resolves to a cursor whose DATA column holds the file path, as a gallery
        // answer would.
        shadowOf(add.getContentResolver()).setCursor(uri, cursor);

        TestSupport.click(add, R.id.mChoseImge);
        // The gallery result is delivered against the intent the choose-image button started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        ((RecyclerView) add.findViewById(R.id.mVideoGridView)).getChildAt(0).performClick();
        TestSupport.click(add, R.id.mDeleteAfter);
        TestSupport.click(add, R.id.mSetAsHome);
        ((Spinner) add.findViewById(R.id.mLinkCategorySpiner)).setSelection(2); // Sports
        TestSupport.idle(0);
        TestSupport.click(add, R.id.mLinkSave);

        JSONObject link = Backend.link("33");
        // Width 200 and height 400 are the 400 by 200 photo turned a quarter turn.
        assertEquals(200, link.getInt("width"));
        assertEquals(400, link.getInt("height"));
        assertEquals("3", link.getString("category_id"));
        assertEquals(PAGE, link.getString("url"));
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", link.getString("video_url"));
        // Both ticked options are posted as "1".
        assertEquals("1", link.getString("is_delete"));
        assertEquals("1", link.getString("showhome"));
    }

    @Test
    public void nextAsksToLogInAndEmptyOrBadFieldsShowSnackbars() throws Exception {
        MainActivity main = TestSupport.startApp().get();
        Activity add = fetch(main, PAGE);
        // Not logged in, Next starts LoginActivity instead of fetching.
        assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("alice@example.com", "alice123");
        // An empty and a malformed URL each show the linkbl snackbar and keep the details section
        // hidden.
        for (String url : new String[]{"", "not a link"}) {
            add = fetch(main, url);
            assertTrue(snackbar(add).contains(add.getString(R.string.linkbl)));
            assertEquals(View.GONE, add.findViewById(R.id.mLinkDetailView).getVisibility());
        }
        add = fetch(main, PAGE);
        TestSupport.type(add, R.id.mEditTitle, " ");
        TestSupport.click(add, R.id.mLinkSave);
        assertTrue(snackbar(add).contains(add.getString(R.string.linkname)));
        assertFalse(add.isFinishing());
        TestSupport.type(add, R.id.mEditTitle, TITLE);
        TestSupport.click(add, R.id.mLinkSave); // no picture chosen: nothing is posted, and the screen says so
        assertFalse(add.isFinishing());
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        // The refused saves added nothing: the seeded 32 links remain.
        assertEquals(32, Backend.data().getJSONArray("links").length());
    }

    /** Opens AddLink with MainActivity's FAB and asks for url with Next. */
    static AddLink fetch(MainActivity main, String url) throws Exception {
        // Every call opens a new AddLink, so each URL is tried on a fresh screen.
        TestSupport.click(main, R.id.fab);
        AddLink add = (AddLink) TestSupport.next(main);
        TestSupport.type(add, R.id.mLinkName, url);
        TestSupport.click(add, R.id.mNext);
        return add;
    }

    static List<String> snackbar(Activity activity) {
        // Returns the text of the snackbar view found by the design library's id.
        return TestSupport.texts(activity.findViewById(android.support.design.R.id.snackbar_text));
    }

    /** The texts of the first link in the activity's (first) list. */
    static List<String> first(Activity activity) {
        // The view with that id is handed to TestSupport.recycler to reach the list, and position
        // 0's item supplies the texts.
        RecyclerView list = TestSupport.recycler(activity.findViewById(R.id.recyclerViewAround));
        return TestSupport.texts(list.findViewHolderForAdapterPosition(0).itemView);
    }
}
