package com.eltevio.dgc.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status-bar icons over a light title bar. Each call tries to set them and tells whether it
 * could, so that the caller picks the status-bar colour to match.
 */
public class ThemeUtils {

    public static boolean isThemeColorEnabled(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static boolean isCustomThemeColorEnabled(Activity activity, boolean dark) {
        return isThemeColorEnabled(activity, dark);
    }
}
