/*
 * Drives the link detail screen, LinkDetail, with the backend reset before each test. The tests
 * cover opening it from the home grid with its related links and footer ad, liking, toggling a
 * favourite for each logged-in user, sharing the picture, opening the web pages, and failing to
 * load. Most tests start the screen directly through detail, which passes only the link id, and
 * other test classes also use detail. Work that finishes later, such as picture loading, is waited
 * for with await, which polls with real sleeps.
 */
package com.cg.cutmirchi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import backend.Backend;
import beldavia.FavouriteLink;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LinkDetailTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void gridLinkOpensDetailWithRelatedLinksAndAds() throws Exception {
        MainActivity main = TestSupport.startApp().get();
        // Taps the first card of the home grid; the opened detail shows the figures that link 32
        // holds in the backend.
        TestSupport.recycler(main.findViewById(R.id.recyclerViewAround)).getChildAt(0).performClick();
        LinkDetail detail = (LinkDetail) TestSupport.next(main);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.mDetailPageLink);
        // The texts come in screen order: header counts, poster and date, title, description, the
        // like button with its count, and Read more.
        assertEquals(Arrays.asList("Likes: ", "9", "Views: ", "176", "Posted by", "Admin", "2026-08-20 16:40:00",
                "Simple backups everyone should make", "Three copies, two places, one you can reach today.", "Like", "9",
                "Read more"), TestSupport.texts(list));
        assertEquals(176, Backend.link("32").getInt("views"));
        final ImageView picture = (ImageView) detail.findViewById(R.id.mLinkImage);
        // The picture arrives later, so the test waits until the image view holds a drawable 320
        // px wide.
        assertNotNull("the stand-in's 320 px picture", await(new Callable<Object>() {
            public Object call() {
                return picture.getDrawable().getIntrinsicWidth() == 320 ? picture : null;
            }
        }));
        // For this link the poster's name cannot be tapped, while link 31's can, as FollowTest
        // uses it to open a profile.
        assertFalse(detail.findViewById(R.id.mLinkUser).isClickable());
        // two headers, the five other links of category 2, the footer; headers and footer span both columns
        assertEquals(8, list.getAdapter().getItemCount());
        // Child 1 is the second header, laid out across both grid columns.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(1).getLayoutParams()).isFullSpan());
        // Scrolling far past the end brings the footer and the last related link into the laid-out
        // children, which the next reads take from the end.
        list.scrollBy(0, 5000);
        TestSupport.idle(0);
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) footer.getLayoutParams()).isFullSpan());
        assertTrue(((LinearLayout) footer.findViewById(R.id.mLinearAdd)).getChildAt(0) instanceof AdView);
        View related = list.getChildAt(list.getChildCount() - 2);
        // A related link fills a single column, unlike the headers and the footer.
        assertFalse(((StaggeredGridLayoutManager.LayoutParams) related.getLayoutParams()).isFullSpan());
        assertEquals(Arrays.asList("A gentle introduction to Git branches", "2012-07-02 18:05:00"), TestSupport.texts(related));

        // Tapping a related link's thumbnail opens a new LinkDetail for that link, whose poster
        // and title appear among its texts.
        related.findViewById(R.id.img_thumbnail).performClick();
        LinkDetail next = (LinkDetail) TestSupport.next(detail);
        assertTrue(TestSupport.texts(next.findViewById(R.id.mDetailPageLink)).containsAll(
                Arrays.asList("alice", "A gentle introduction to Git branches")));
    }

    @Test
    public void likeAddsOneOnScreenAndOnServer() throws Exception {
        LinkDetail detail = detail("31");
        TestSupport.click(detail, R.id.mAddLike);
        // One tap updates both like counts on screen and the backend's post_like, so all three
        // read 6.
        assertEquals("6", text(detail, R.id.mLikeCount));
        assertEquals("6", text(detail, R.id.mPostLike));
        assertEquals(6, Backend.link("31").getInt("post_like"));
    }

    @Test
    public void starTogglesFavouriteOfTheLoggedInUserOnly() throws Exception {
        LinkDetail detail = detail("31");
        TestSupport.click(detail, R.id.mFavButton);
        // While logged out, the star only asks for a login and stores nothing.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.ic_unfave, star(detail));
        // Searches the whole favourites array text for a quoted 31, so any field holding exactly
        // that value would count.
        assertFalse(Backend.data().getJSONArray("favourites").toString().contains("\"31\""));

        TestSupport.login("alice@example.com", "alice123");
        detail = detail("31");
        assertEquals(R.drawable.ic_unfave, star(detail));
        TestSupport.click(detail, R.id.mFavButton);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_fave, star(detail));
        // A newly opened screen reads the star from the backend, so the state survives leaving the
        // screen.
        assertEquals(R.drawable.ic_fave, star(detail("31")));
        MainActivity main = TestSupport.startApp().get();
        MyProfile profile = (MyProfile) TestSupport.drawer(main, R.id.mSignInPage);
        // The new favourite also appears first in the profile's favourites tab.
        View favourites = ProfileTabsTest.tab(profile, FavouriteLink.class);
        assertEquals("New bridge design revealed", TestSupport.texts(favourites).get(0));
        TestSupport.click(detail, R.id.mFavButton);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_unfave, star(detail));
        assertEquals(R.drawable.ic_unfave, star(detail("31")));
        // link 7 is alice's favourite, not bob's
        assertEquals(R.drawable.ic_fave, star(detail("7")));
        TestSupport.login("bob@example.com", "bob123");
        // The star follows whichever user is logged in when the screen opens.
        assertEquals(R.drawable.ic_unfave, star(detail("7")));
    }

    @Test
    public void shareOffersTheDownloadedPictureWithTheTitle() throws Exception {
        final LinkDetail detail = detail("31");
        TestSupport.click(detail, R.id.mShare);
        // The chooser starts later, after the picture is fetched, so the test polls for it.
        Intent chooser = await(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(detail).getNextStartedActivity();
            }
        });
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("New bridge design revealed", share.getStringExtra(Intent.EXTRA_TEXT));
        // The attached stream is a local file, and decoding it gives the same 320 px width as the
        // shown picture.
        File png = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(320, android.graphics.BitmapFactory.decodeFile(png.getPath()).getWidth());
    }

    @Test
    public void readMoreAndSocialButtonsOpenThePage() throws Exception {
        LinkDetail detail = detail("31");
        // buttons and urls are parallel arrays: button i must open urls[i].
        int[] buttons = {R.id.mReadMore, R.id.mFacebook, R.id.mGooglePlus, R.id.mTweeter};
        String[] urls = {"https://www.example.org/new-bridge-design-revealed", "http://www.facebook.com/linkapp",
                "http://www.google.com/+linkapp", "http://twitter.com/linkapp"};
        for (int i = 0; i < buttons.length; i++) {
            TestSupport.click(detail, buttons[i]);
            ReadMoreLinkData page = (ReadMoreLinkData) TestSupport.next(detail);
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
            assertEquals(urls[i], page.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void failedDetailClosesWithAMessageAndOfflineShowsTheAlert() throws Exception {
        Backend.down = true;
        LinkDetail detail = detail("31");
        // When loading fails, the screen finishes itself after a retry toast.
        assertTrue(detail.isFinishing());
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());

        Backend.down = false;
        // A null active network counts as offline, which shows the connection alert instead.
        shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail = detail("31");
        assertEquals("Please connect to working Internet connection",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    static LinkDetail detail(String lnkid) {
        // Starts LinkDetail with the link id in the lnkid extra and idles the main looper before
        // returning.
        return TestSupport.start(LinkDetail.class, new Intent().putExtra("lnkid", lnkid));
    }

    private static String text(LinkDetail detail, int id) {
        return ((android.widget.TextView) detail.findViewById(id)).getText().toString();
    }

    private static int star(LinkDetail detail) {
        // Compares the drawable by the resource it was made from, so callers test against
        // R.drawable ids.
        return shadowOf(((ImageButton) detail.findViewById(R.id.mFavButton)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Calls value once, then up to 200 more times, each after a 50 ms real sleep and 10 ms of
     * looper time; it gives up after about 10 s and returns null, so callers assert on the result.
     */
    private static <T> T await(Callable<T> value) throws Exception {
        T found = value.call();
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(50);
            TestSupport.idle(10);
            found = value.call();
        }
        return found;
    }
}
