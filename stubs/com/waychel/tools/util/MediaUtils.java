package com.waychel.tools.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Stand-in for com.waychel.tools' MediaUtils (the library can't be had): has the media store
 * scan a saved file so that the gallery shows it.
 */
public class MediaUtils {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
