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

    // The same address under the names other callers use.
    public static String buildCutImageUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    public static String buildCutImageUrlWithDefaults(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    public static String buildDefaultImgUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    public static String buildImageUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    public static String buildImgUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    public static String buildSizedImageUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }

    /** The same address under the name that other callers use. */
    public static String buildUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }


    /** The address of an audio's sound, by the audio's id. */
    public static String buildAudioUrl(long audioId) {
        return MainApplication.getAppContext().getString(selnotia.zhuanlingqian.R.string.comm_audio_url, String.valueOf(audioId));
    }

    public static String buildZoomUrl(Context context, int resId, Object... args) {
        return build(context, resId, args);
    }
}
