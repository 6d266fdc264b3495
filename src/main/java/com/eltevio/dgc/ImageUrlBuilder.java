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
        // args fill the resource's placeholders in order, image id first. MainActivity passes the
        // icon, then 200 and 200.
        return context.getString(resId, args);
    }

    /** The address of an audio's sound, by the audio's id. */
    public static String buildAudioUrl(long audioId) {
        // The id goes in as text, so the placeholder must take a string.
        return MainApplication.getAppContext().getString(selnotia.zhuanlingqian.R.string.comm_audio_url, String.valueOf(audioId));
    }
}
