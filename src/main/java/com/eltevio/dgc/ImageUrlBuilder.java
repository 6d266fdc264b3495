package com.eltevio.dgc;

import android.content.Context;

/**
 * Builds the addresses of the server's images and settings.
 */
public class ImageUrlBuilder {
    /** The key under which this app's server address is stored. */
    public static final String appKey = "zhuanlingqian";
    /** The setting that holds this app's server address (read by RetrofitClient). */
    public static final String HOST_KEY = "server_url_" + appKey;

    /**
     * The address made from the given string resource and its arguments, the image's id first.
     */
    public static String build(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String buildImageUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    /** The address of the image in the given size; the size and crop flag come before the other arguments. */
    public static String buildSizedImageUrl(Context context, int resId, String imageId, int width, int height, boolean crop, Object... args) {
        Object[] all = new Object[args.length + 4];
        all[0] = imageId;
        all[1] = width;
        all[2] = height;
        all[3] = crop;
        System.arraycopy(args, 0, all, 4, args.length);
        return build(context, resId, all);
    }
}
