package com.eltevio.dgc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the current connection: "WIFI", "2G/3G" (mobile data), or "No" when offline.
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        if (info == null || !info.isConnected()) {
            return "No";
        }
        // mobile data is reported as "2G/3G", the name the video players ask for before playing
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "2G/3G";
    }

    /** Whether the device is online now. */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so callers need none of their own.
        return !"No".equals(getNetworkType(com.eltevio.dgc.MainApplication.getAppContext()));
    }
}
