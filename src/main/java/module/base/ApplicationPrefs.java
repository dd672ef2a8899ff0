/*
 * Wraps one private SharedPreferences file with a typed getter and setter for each key, so callers
 * never handle the key strings. Boolean getters return false for a key never set. Every write goes
 * through apply, so new values are visible to readers at once and reach the disk later.
 */
package module.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and the profile being viewed, kept in SharedPreferences. String getters
 * return "" for a value never set (or set to null).
 */
public class ApplicationPrefs {
    private static final String NAME = "app_prefs";
    private final SharedPreferences prefs;

    private ApplicationPrefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    // The platform caches SharedPreferences by name, so every instance sees the same values.
    public static ApplicationPrefs getInstance(Context context) {
        // Uses the application context, so the instance holds no reference to an activity.
        return new ApplicationPrefs(context.getApplicationContext());
    }

    private String get(String key) {
        // A null passed to put makes the editor remove the key, which is why a value set to null
        // reads back as "" here.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // Each call opens and applies its own edit, so setting several values means several
        // separate writes.
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        put("login", login);
    }

    public boolean isSocial() {
        return prefs.getBoolean("social", false);
    }

    public void setSocial(boolean social) {
        put("social", social);
    }

    /** True while a profile of another user is shown. */
    public boolean isOther() {
        return prefs.getBoolean("other", false);
    }

    public void setOther(boolean other) {
        put("other", other);
    }

    public boolean isShowEmail() {
        return prefs.getBoolean("showEmail", false);
    }

    public void setIsShowEmail(boolean showEmail) {
        put("showEmail", showEmail);
    }

    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserEmail() {
        return get("userEmail");
    }

    public void setUserEmail(String userEmail) {
        put("userEmail", userEmail);
    }

    public String getUserWeb() {
        return get("userWeb");
    }

    public void setUserWeb(String userWeb) {
        put("userWeb", userWeb);
    }

    public String getUserAbout() {
        return get("userAbout");
    }

    public void setUserAbout(String userAbout) {
        put("userAbout", userAbout);
    }

    public String getUserImage() {
        return get("userImage");
    }

    public void setUserImage(String userImage) {
        put("userImage", userImage);
    }

    /**
     * userContact is only written; this class has no getter for it.
     */
    public void setUserContact(String userContact) {
        put("userContact", userContact);
    }

    public String getOtherUserId() {
        return get("otherUserId");
    }

    public void setOtherUserId(String otherUserId) {
        put("otherUserId", otherUserId);
    }
}
