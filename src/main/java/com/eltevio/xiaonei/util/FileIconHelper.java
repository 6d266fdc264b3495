package com.eltevio.xiaonei.util;

import selnotia.zhuanlingqian.R;

/**
 * The icon of a file by its name's extension.
 */
public class FileIconHelper {

    public static int getIconRes(String name) {
        // A null name counts as having no extension and gets the other icon.
        String lower = name == null ? "" : name.toLowerCase();
        // Lowercasing first makes the match case-insensitive: "A.JPG" and "b.jpeg" both get the
        // image icon.
        if (lower.matches(".*\\.(png|jpe?g|gif|bmp)$")) {
            return R.drawable.file_icon_image;
        }
        return R.drawable.file_icon_other;
    }
}
