package com.eltevio.dgc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the current connection: "WIFI", "MOBILE", or "No" when offline.
 */
public class NetworkUtils {

    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "No";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** Whether the device is online now. */
    public static boolean isNetworkAvailable() {
        return !"No".equals(getNetworkType(com.eltevio.dgc.MainApplication.getAppContext()));
    }
}
