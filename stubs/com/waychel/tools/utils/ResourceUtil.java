package com.waychel.tools.utils;

import android.content.Context;

/**
 * Stand-in for the resource helper of the private com.waychel.tools library: a string's id by
 * its name.
 */
public class ResourceUtil {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
