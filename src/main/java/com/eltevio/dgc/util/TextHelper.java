package com.eltevio.dgc.util;

/**
 * Text for sharing: the post's inline tags (such as [img:12]) are dropped and the rest trimmed.
 */
public class TextHelper {

    public static String filterText(String text) {
        if (text == null) {
            return null;
        }
        // A tag is a lowercase name and a colon in brackets, so "hi [img:12] " becomes "hi".
        return text.replaceAll("\\[[a-z_]+:[^\\]]*\\]", "").trim();
    }
}
