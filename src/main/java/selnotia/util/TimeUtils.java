/*
 * Formats epoch milliseconds with Chinese-locale patterns in the device's default time zone. Each
 * public method picks a pattern, and format(long) is the same as formatDate.
 */
package selnotia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds.
 */
public class TimeUtils {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String format(long millis) {
        return formatDate(millis);
    }

    public static String formatMonth(long millis) {
        return format("yyyy年MM月", millis);
    }

    public static String formatDayTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }
}
