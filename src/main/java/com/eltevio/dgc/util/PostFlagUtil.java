package com.eltevio.dgc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The flags that a post's flag bits show in a list row: essence (2) and hot (4).
 */
public class PostFlagUtil {

    public static List<Integer> parseFlags(int postFlag) {
        List<Integer> flags = new ArrayList<>();
        // Other bits are ignored; e.g. flag 6 gives [2, 4], flag 1 gives [].
        for (int bit : new int[]{2, 4}) {
            if ((postFlag & bit) > 0) {
                flags.add(bit);
            }
        }
        return flags;
    }
}
