package com.eltevio.dgc.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity as sent with the device information.
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        // The system's ANDROID_ID, which changes on a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
