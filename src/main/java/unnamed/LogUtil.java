package unnamed;

import android.util.Log;

/**
 * The app's hidden strings pass through getText, getString and decode; each hands back what it is
 * given. log writes to the Android log.
 */
public class LogUtil {
    public static String getText(String text) {
        return text;
    }

    public static String getString(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
