package com.eltevio.dgc.util.format;

/**
 * A file size for people: B, KB, MB or GB.
 */
public class FileSizeFormatter {

    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Stops at GB, so larger sizes show as thousands of GB. For example, 1,536 gives "1.5KB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot.
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
    }
}
