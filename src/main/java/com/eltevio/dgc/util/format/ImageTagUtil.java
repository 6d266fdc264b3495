package com.eltevio.dgc.util.format;

/**
 * A picture's inline tag in a post's text: [img:id].
 */
public class ImageTagUtil {

    public static String toImageTag(String id) {
        // For example, "12" gives "[img:12]", the form that TextHelper strips and AudioInfoUtil
        // reads.
        return "[img:" + id + "]";
    }
}
