package com.eltevio.dgc.util;

/**
 * A post's text as a reader sees it: without its media tags such as [img:id] or [yy:id:seconds].
 */
public class PostTextUtil {

    public static String toPlainText(String text) {
        // E.g. "hi [yy:12:5]" becomes "hi"; a tag needs digits after each colon to be removed.
        return text == null ? null : text.replaceAll("\\[[a-z]+(:[0-9]+)+\\]", "").trim();
    }
}
