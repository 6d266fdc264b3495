package com.eltevio.dgc.util;

import android.os.Environment;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * Where the app keeps the files it saves for the user.
 */
public class FileUtils {

    /** The folder for saved pictures, made if it is missing. */
    public static String getSaveDir() {
        File dir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage may be unavailable; then the folder goes under internal files.
        if (dir == null) {
            dir = new File(MainApplication.getInstance().getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder for saved pictures (created if missing). */
    public static File getImageDir() {
        // The fallback here is "images", not getSaveDir's "pictures", so without external storage
        // the two point to different folders.
        File dir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(MainApplication.getAppContext().getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir;
    }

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

    /** The recording or picture being prepared for a reply. */
    public static String getTempFilePath() {
        // Only a path; no file is made, and every reply reuses the same name.
        return new File(MainApplication.getAppContext().getCacheDir(), "temp_reply").getPath();
    }

    /** The folder of pictures picked for a reply, emptied once the reply is sent. */
    public static File getTempImageDir() {
        // dir makes the folder, so it exists when returned.
        return new File(dir("temp_images"));
    }
}
