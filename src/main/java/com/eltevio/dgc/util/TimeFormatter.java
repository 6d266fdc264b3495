package com.eltevio.dgc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A moment (milliseconds) as how long ago it was: "刚刚", minutes, hours, days, else the date.
 */
public class TimeFormatter {

    public static String formatRelativeTime(long millis) {
        // Whole minutes, rounded toward zero. A time up to a minute ahead gives 0 and a later one
        // a negative count, so both show "刚刚".
        long minutes = (System.currentTimeMillis() - millis) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            // e.g. 2,900 minutes is 2 days.
            return minutes / (24 * 60) + "天前";
        }
        // At 30 days or more, the date itself is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** A length in seconds as minutes and seconds, e.g. 95 as "01:35". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
