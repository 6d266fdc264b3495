package com.eltevio.xiaonei.util;

import java.util.Locale;

/**
 * Readable forms of sizes.
 */
public class FormatUtils {

    /** A byte count as B, KB, MB or GB with one decimal, e.g. 5242880 gives "5.0MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
