package com.eltevio.dgc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's text colour: the screens ask for dark text on their tinted bar, and tint it
 * by whether the system took the request.
 */
public class ThemeUtils {

    /** Asks for dark (or light) status-bar text; answers whether the system offers it. */
    public static boolean isThemeColorEnabled(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /** The second way of asking, tried when the first one is refused. */
    public static boolean isCustomThemeColorEnabled(Activity activity, boolean dark) {
        return isThemeColorEnabled(activity, dark);
    }
}
