/*
 * Drives account flows through MainActivity's navigation drawer under Robolectric and Backend,
 * checking the toast or snackbar, whether the screen finishes, what ApplicationPrefs holds and
 * what Backend's user records hold. Each test first resets Backend and starts the app, so every
 * test sees the same seeded users: four in all, with alice under id "2". Tests that need a session
 * log in through TestSupport.login before tapping the drawer. Once logged in, the same drawer
 * items open other screens: the sign-in item opens MyProfile and the sign-up item opens
 * ChangePassword.
 */
package com.cg.cutmirchi;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import module.base.ApplicationPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts from MainActivity's drawer: sign up, sign in, profile, edit, password, log out. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * The controller is kept, not just the activity, because drawerMenu needs it to pause and
     * resume MainActivity.
     */
    ActivityController<MainActivity> main;
    ApplicationPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // The reset must come before startApp, so the started app and every count below see only
        // the seeded data, not what an earlier test posted.
        Backend.reset();
        main = TestSupport.startApp();
        // Read from the Robolectric application, so isLogin and the user fields show what the
        // screens stored.
        prefs = ApplicationPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Taps a drawer item and starts the screen it asks for. */
    Activity drawer(int item) throws Exception {
        // Returns the activity the tap launched; callers cast it to the screen they expect for the
        // current login state.
        return TestSupport.drawer(main.get(), item);
    }

    /** The drawer's menu as MainActivity shows it on coming back to the front. */
    Menu drawerMenu() {
        // The pause and resume replay a return to MainActivity, so any menu update made on resume
        // is in place before titles or visibility are read.
        main.pause().resume();
        return ((NavigationView) main.get().findViewById(R.id.navigation_view)).getMenu();
    }

    /** Whether the screen shows that text; then lets a snackbar time out, so the next one is new. */
    static boolean shows(Activity screen, int text) {
        // The text is looked for among every text in the window's view tree, so a snackbar matches
        // as well as a field error. The 4000 ms idle runs after the check so the snackbar can time
        // out, and a later call cannot match the old one.
        boolean shown = TestSupport.texts(screen.getWindow().getDecorView()).contains(screen.getString(text));
        TestSupport.idle(4000);
        return shown;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The picture an ImageView shows, past a cross-fade. */
    static Drawable shown(ImageView view) {
        Drawable d = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the image being faded in and layer 0 the one it
        // replaces, so this returns the incoming picture even while the fade runs.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    static void fill(Activity screen, int[] ids, String... values) {
        // ids and values pair by index; values must be at least as long as ids, and any extra
        // values are ignored.
        for (int i = 0; i < ids.length; i++) {
            TestSupport.type(screen, ids[i], values[i]);
        }
    }

    /**
     * Field order that fill uses on RegisterActivity: username, email, then password.
     */
    static final int[] REGISTER = {R.id.input_username, R.id.input_email, R.id.input_password};
    /**
     * ChangePassword's old, new and confirm fields, in the order the test cases give their values.
     */
    static final int[] PASSWORDS = {R.id.input_oldpassword, R.id.input_password, R.id.input_conpassword};

    Activity loggedInDrawer(int item) throws Exception {
        // Logs in as the seeded user alice before the tap, so the drawer item leads to its
        // logged-in screen.
        TestSupport.login("alice@example.com", "alice123");
        return drawer(item);
    }

    @Test
    public void signUpFromDrawerRefusesTakenEmailThenCreatesAccountAndLogsIn() throws Exception {
        // Counted first, so the test can show that the refused sign-up adds no user.
        int users = Backend.data().getJSONArray("users").length();
        Activity register = drawer(R.id.mSignUpPage);
        // Opened from the drawer, RegisterActivity gets the extra "log" set to "reg".
        assertEquals("reg", ((RegisterActivity) register).getIntent().getStringExtra("log"));
        fill(register, REGISTER, "dave", "alice@example.com", "dave123");
        TestSupport.click(register, R.id.mSignUp);
        // alice's email already exists, so the sign-up is refused with a toast; the screen stays
        // open and no login or user is added.
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLogin() || register.isFinishing());
        assertEquals(users, Backend.data().getJSONArray("users").length());

        // Only the email changes; the username and password keep the values typed before.
        TestSupport.type(register, R.id.input_email, "dave@example.com");
        TestSupport.click(register, R.id.mSignUp);
        assertTrue(register.isFinishing());
        // The new record is looked up by the id the app saved to prefs, which also proves that
        // this id names the created user.
        JSONObject created = Backend.user(prefs.getUserId());
        assertEquals("dave123", created.getString("password"));
        assertEquals("dave", prefs.getUserName());
        assertEquals("dave@example.com", prefs.getUserEmail());
        // The expected image URL is read from the created record, so the test does not depend on
        // which default the server chose.
        assertEquals(created.getString("imageurl"), prefs.getUserImage());
        // Item 0 reads "My Profile" once logged in, where it read "Sign in" before.
        assertEquals("My Profile", drawerMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void signInFromDrawerRefusesWrongPasswordThenLogsInAndDrawerChanges() throws Exception {
        Menu menu = drawerMenu();
        assertEquals("Sign in", menu.getItem(0).getTitle().toString());
        // Logged out, drawer item 2 is hidden; its title is never checked.
        assertFalse(menu.getItem(2).isVisible());
        Activity login = drawer(R.id.mSignInPage);
        assertTrue(login instanceof LoginActivity);
        TestSupport.type(login, R.id.input_email, "alice@example.com");
        TestSupport.type(login, R.id.input_password, "wrong");
        TestSupport.click(login, R.id.mSignIn);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the login screen open and prefs logged out.
        assertFalse(prefs.isLogin() || login.isFinishing());

        TestSupport.type(login, R.id.input_password, "alice123");
        TestSupport.click(login, R.id.mSignIn);
        assertTrue(login.isFinishing());
        // "2" is alice's seeded id, so a successful sign-in stores the matching user's id.
        assertEquals("2", prefs.getUserId());
        menu = drawerMenu();
        assertEquals("My Profile", menu.getItem(0).getTitle().toString());
        assertEquals("Change Password", menu.getItem(1).getTitle().toString());
        assertTrue(menu.getItem(2).isVisible());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyPost() throws Exception {
        // messages[k] is the error expected when REGISTER field k is blank.
        int[] messages = {R.string.enterusername, R.string.enteremail, R.string.enterpassword};
        Activity register = drawer(R.id.mSignUpPage);
        for (int empty = 0; empty < 3; empty++) {
            String[] values = {"erin", "erin@example.com", "erin123"};
            // Username and email are made of two spaces, not empty, so the test shows
            // whitespace-only input is refused as well; the password is made an empty string
            // instead.
            values[empty] = empty == 2 ? "" : "  ";
            // All three fields are filled again on each pass, so only the field chosen for that
            // pass is blank.
            fill(register, REGISTER, values);
            TestSupport.click(register, R.id.mSignUp);
            assertTrue(shows(register, messages[empty]));
        }
        Activity login = drawer(R.id.mSignInPage);
        // Nothing is typed on the new login screen, so the email is refused first; after an email
        // is typed, the password is refused.
        TestSupport.click(login, R.id.mSignIn);
        assertTrue(shows(login, R.string.enteremail));
        TestSupport.type(login, R.id.input_email, "alice@example.com");
        TestSupport.click(login, R.id.mSignIn);
        assertTrue(shows(login, R.string.enterpassword));
        assertFalse(prefs.isLogin());
        // Four is the seeded user count, so none of the refused forms posted a user.
        assertEquals(4, Backend.data().getJSONArray("users").length());
    }

    @Test
    public void myProfileShowsOwnDetailsPicturesAndTabs() throws Exception {
        // Logged in, the sign-in drawer item opens MyProfile.
        MyProfile profile = (MyProfile) loggedInDrawer(R.id.mSignInPage);
        assertEquals("alice", profile.getSupportActionBar().getTitle());
        assertEquals("alice@example.com", text(profile, R.id.mUserEmail));
        assertEquals("http://alice.example.com/", text(profile, R.id.mUserWebsite));
        ViewPager pager = (ViewPager) profile.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("[Submitted Links, Favourite Links, Link Groups]",
                TestSupport.texts(profile.findViewById(R.id.tablayout)).toString());

        ImageView back = (ImageView) profile.findViewById(R.id.mUserBack);
        ImageView avatar = (ImageView) profile.findViewById(R.id.mProfileImage);
        // Waits at most 50 rounds, each 100 ms of real time for image loading threads plus 300 ms
        // of idled main looper, until the background holds Picasso's drawable and the avatar a
        // Glide drawable. If time runs out, the assertions below fail.
        for (int i = 0; i < 50 && !(back.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")
                && shown(avatar) instanceof GlideDrawable); i++) {
            Thread.sleep(100);
            TestSupport.idle(300);
        }
        // the stand-in's 320 px picture, blurred at a quarter of its size
        assertEquals(80, ((BitmapDrawable) back.getDrawable()).getBitmap().getWidth());
        assertTrue(shown(avatar) instanceof GlideDrawable);
    }

    @Test
    public void editProfileSavesChangesAndShowsThemNextTime() throws Exception {
        Activity profile = loggedInDrawer(R.id.mSignInPage);
        // The edit item is clicked through the profile's shadow, and TestSupport.next returns the
        // screen it started.
        shadowOf(profile).clickMenuItem(R.id.action_Edit);
        Activity edit = TestSupport.next(profile);
        assertEquals("alice", text(edit, R.id.mUsername));
        assertEquals("alice@example.com", text(edit, R.id.mUserEmail));
        // A username of one space is refused with a snackbar, and the stored username stays
        // "alice".
        TestSupport.type(edit, R.id.mUsername, " ");
        TestSupport.click(edit, R.id.mSaveChange);
        assertTrue(shows(edit, R.string.enterusername));
        assertEquals("alice", Backend.user("2").getString("username"));

        fill(edit, new int[]{R.id.mUsername, R.id.mUserWeb, R.id.mUserAbout}, "Alice B", "http://ab.example/", "New here.");
        ((CheckBox) edit.findViewById(R.id.mShowEmail)).setChecked(false);
        TestSupport.click(edit, R.id.mSaveChange);
        assertTrue(edit.isFinishing());
        JSONObject saved = Backend.user("2");
        // The five stored fields are joined with "|", so one assertion reports them all; emailid
        // stays alice's email because only username, website, about and the box were changed.
        assertEquals("Alice B|http://ab.example/|New here.|false|alice@example.com", saved.getString("username") + "|"
                + saved.getString("website") + "|" + saved.getString("about") + "|" + saved.get("show_email") + "|" + saved.getString("emailid"));

        // Editing again from the same profile must load the saved values into the form, not the
        // old ones.
        shadowOf(profile).clickMenuItem(R.id.action_Edit);
        edit = TestSupport.next(profile);
        assertEquals("Alice B|http://ab.example/|New here.", text(edit, R.id.mUsername) + "|"
                + text(edit, R.id.mUserWeb) + "|" + text(edit, R.id.mUserAbout));
        assertFalse(((CheckBox) edit.findViewById(R.id.mShowEmail)).isChecked());
    }

    @Test
    public void changePasswordFromDrawerNeedsTheOldOneAndThenLogsInWithTheNew() throws Exception {
        // Logged in, the sign-up drawer item opens ChangePassword.
        Activity change = loggedInDrawer(R.id.mSignUpPage);
        assertTrue(change instanceof ChangePassword);
        fill(change, PASSWORDS, "wrong", "alice456", "alice456");
        TestSupport.click(change, R.id.mButtonChangePassword);
        // A wrong old password leaves alice123 stored.
        assertEquals("alice123", Backend.user("2").getString("password"));

        fill(change, PASSWORDS, "alice123", "alice456", "alice456");
        TestSupport.click(change, R.id.mButtonChangePassword);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("alice456", Backend.user("2").getString("password"));
        // TestSupport.login then shows the old password is refused and the new one accepted.
        TestSupport.login("alice@example.com", "alice123");
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        TestSupport.login("alice@example.com", "alice456");
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordChecksItsFieldsBeforePosting() throws Exception {
        Activity change = loggedInDrawer(R.id.mSignUpPage);
        // Each case breaks one rule: empty new, empty confirm, new and confirm that differ, then
        // empty old; messages[i] is the error for cases[i].
        String[][] cases = {{"alice123", "", "x"}, {"alice123", "x", ""}, {"alice123", "new1", "new2"}, {"", "x", "x"}};
        int[] messages = {R.string.newpass, R.string.conpass, R.string.notmatch, R.string.oldpass};
        for (int i = 0; i < cases.length; i++) {
            fill(change, PASSWORDS, cases[i]);
            TestSupport.click(change, R.id.mButtonChangePassword);
            assertTrue(shows(change, messages[i]));
        }
        // None of the refused cases changed the stored password.
        assertEquals("alice123", Backend.user("2").getString("password"));
    }

    @Test
    public void logoutFromProfileMenuClearsLoginAndDrawerReadsSignInAgain() throws Exception {
        Activity profile = loggedInDrawer(R.id.mSignInPage);
        // Logging out from the profile's menu finishes the profile and clears the login in prefs.
        shadowOf(profile).clickMenuItem(R.id.action_Logout);
        assertTrue(profile.isFinishing());
        assertFalse(prefs.isLogin());
        Menu menu = drawerMenu();
        // Both titles return to their logged-out text.
        assertEquals("Sign in|Sign up", menu.getItem(0).getTitle() + "|" + menu.getItem(1).getTitle());
        assertFalse(menu.getItem(2).isVisible());
    }
}
