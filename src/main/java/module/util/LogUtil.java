package module.util;

import android.util.Log;

/**
 * Debug logging for the whole app under one tag.
 */
public class LogUtil {
    private static final String TAG = "App";

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
