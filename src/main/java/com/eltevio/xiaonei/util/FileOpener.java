/*
 * Finds a file already downloaded under the app's download directory and opens it in an outside
 * viewer chosen by its MIME type. Also computes a file's MD5 hex digest or its MIME type. The
 * lookup, digest and type helpers are static; open needs an instance and a Context that can start
 * activities.
 */
package com.eltevio.xiaonei.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.eltevio.dgc.util.FileUtils;

import java.io.File;

/**
 * Finds downloaded files and opens them with an app that shows their type.
 */
public class FileOpener {

    /** The downloaded file of that name in any user's folder of the download dir, or null. */
    public static File findLocalFile(String name, String fileName) {
        // Each entry of the download dir is treated as a folder, and the first one that holds a
        // regular file of that name wins, in whatever order listFiles returns. listFiles gives
        // null when the dir is missing or unreadable, and the method then returns null.
        File[] folders = new File(FileUtils.getDownloadDir()).listFiles();
        if (name != null && folders != null) {
            for (File folder : folders) {
                File file = new File(folder, name);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    public void open(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        context.startActivity(intent);
    }

    /** The file's MD5 as lower-case hex, or "" when it can't be read. */
    public static String getFileMd5(File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // "%02x" formats a negative byte as its unsigned value, so -1 becomes "ff"; each
                // of the 16 digest bytes gives two characters, 32 in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMd5(File file) {
        return getFileMd5(file);
    }

    public static String getMimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        // Example: "photo.jpg" gives "image/jpeg"; an unknown or absent extension gives the
        // generic binary type.
        return type == null ? "application/octet-stream" : type;
    }
}
