package com.waychel.tools.util;

import android.content.Context;

/**
 * Stand-in for com.waychel.tools' ImageFileHelper (the library can't be had): tells the gallery
 * that an image was saved.
 */
public class ImageFileHelper {

    public static void notifyImageSaved(Context context, String path) {
        MediaUtils.scanFile(context, path);
    }
}
