package com.eltevio.dgc.util;

import android.content.Context;

/**
 * Facts about this installation of the app.
 */
public class AppUtils {

    /** The channel the app was distributed through, as the settings keep it. */
    public static String getChannelId(Context context) {
        // Read from the settings kept by UserHelper.AppConfig.
        return UserHelper.AppConfig.getInstance().getChannelId();
    }
}
