/*
 * Empties a folder's contents recursively, or removes a single file.
 */
package com.eltevio.dgc.util;

import java.io.File;

/**
 * Deletes what a folder holds.
 */
public class FileCleaner {

    public static void deleteDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are emptied first because File.delete fails on a non-empty
                    // folder. The top folder itself is kept.
                    deleteDir(file.getPath());
                }
                file.delete();
            }
        }
    }

    public static void delete(String path) {
        new File(path).delete();
    }
}
