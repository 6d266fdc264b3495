package com.eltevio.dgc.util;

import android.os.Environment;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class FileUtils {

    /** The folder for saved pictures (created if missing). */
    public static File getImageDir() {
        File dir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(MainApplication.getAppContext().getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir;
    }
}
