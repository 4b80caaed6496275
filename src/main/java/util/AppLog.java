package util;

import android.util.Log;

/**
 * The app's log, and the indexes of the settings strings that report a result.
 */
public final class AppLog {
    /**
     * Keys into the settings strings, read through AppSettings.getString.
     */
    public static final int successTitleIndex = 300;
    public static final int errorTitleIndex = 301;
    public static final int unknownErrorIndex = 54;

    private AppLog() {
    }

    public static void error(String message) {
        Log.e("App", message);
    }
}
