package com.eltevio.dgc.util;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * Where the app keeps its working files.
 */
public class FileUtils {
    /** The recording or picture being prepared for a reply. */
    public static String getTempFilePath() {
        return new File(MainApplication.getAppContext().getCacheDir(), "temp_reply").getPath();
    }
}
