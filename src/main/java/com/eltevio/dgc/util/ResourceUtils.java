/*
 * Looks up a drawable by its resource name in the app's own package.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.eltevio.dgc.MainApplication;

/**
 * Resources looked up by name.
 */
public class ResourceUtils {
    public static Drawable getDrawable(String name) {
        Context context = MainApplication.getAppContext();
        // getIdentifier returns 0 for an unknown name, and getDrawable then throws
        // Resources.NotFoundException.
        return context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }
}
