package com.eltevio.dgc.util;

import java.io.File;

/**
 * Removes a working file that is no longer needed.
 */
public class FileCleaner {
    public static void delete(String path) {
        new File(path).delete();
    }
}
