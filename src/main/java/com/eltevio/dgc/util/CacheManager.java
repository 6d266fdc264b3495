package com.eltevio.dgc.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder, emptied when the community screen that made it is released.
 */
public class CacheManager {
    private final File dir;

    public CacheManager(Context context) {
        dir = context.getCacheDir();
    }

    public void release() {
        // listFiles gives null for a missing or unreadable folder; then nothing is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only top-level files go; subfolders and their contents stay.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
