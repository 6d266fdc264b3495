package selnotia.util;

import android.util.Log;

/**
 * Debug log with a tag.
 */
public class LogUtil {
    public static void log(String tag, String msg) {
        // Tag and message go to Log.d unchanged, at debug level.
        Log.d(tag, msg);
    }
}
