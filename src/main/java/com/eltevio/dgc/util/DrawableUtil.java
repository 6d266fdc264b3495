package com.eltevio.dgc.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Colours drawables, e.g. the icon of the selected tab.
 */
public class DrawableUtil {

    public static Drawable tint(Drawable drawable, int color) {
        // mutate keeps the tint from reaching other drawables that share the same state.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
