package com.eltevio.dgc.util;

/**
 * Text as it is sent to the server.
 */
public class ContentUtils {
    /** Sent as typed, without surrounding blanks. */
    public static String encode(String text) {
        // Null becomes an empty string; the text is trimmed, nothing else.
        return text == null ? "" : text.trim();
    }
}
