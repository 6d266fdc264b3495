package com.eltevio.dgc.util;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * The app's folders.
 */
public class FileUtils {

    private static String dir(String name) {
        File dir = new File(MainApplication.getAppContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getPhotoSavePath() {
        return dir("photos");
    }

    public static String getUploadCacheDir() {
        return dir("upload_cache");
    }
}
