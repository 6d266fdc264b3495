package com.eltevio.dgc;

/**
 * Builds the addresses of the server's images and settings.
 */
public class ImageUrlBuilder {
    /** The key under which this app's server address is stored. */
    public static final String appKey = "zhuanlingqian";

    /** The address of the given format resource, filled in with the arguments (first: the image id). */
    public static String build(android.content.Context context, int formatId, Object... args) {
        return context.getString(formatId, args);
    }
}
