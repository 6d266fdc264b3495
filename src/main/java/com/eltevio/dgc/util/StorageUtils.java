package com.eltevio.dgc.util;

import java.io.File;

/**
 * Removing stored files.
 */
public class StorageUtils {

    /** Deletes everything inside the directory (the directory itself stays). */
    public static void deleteAll(File dir) {
        // A null directory, a plain file, or a directory that cannot be listed all leave listFiles
        // null, so nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children are emptied first, because a directory that still has contents is not
                // deleted.
                deleteAll(file);
                file.delete();
            }
        }
    }
}
