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
}
