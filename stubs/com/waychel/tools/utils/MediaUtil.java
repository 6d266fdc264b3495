package com.waychel.tools.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Stand-in for the media helper of the private com.waychel.tools library: adds a saved file to
 * the media store.
 */
public class MediaUtil {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
