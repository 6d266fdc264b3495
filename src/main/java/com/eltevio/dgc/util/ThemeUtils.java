package com.eltevio.dgc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * The screens' theme: whether they show dark (night), and dark status-bar icons on a light
 * status bar.
 */
public class ThemeUtils {

    /**
     * Only the system's night mode counts, and only when followSystem is set; otherwise the
     * screens are always light.
     */
    public static boolean isDarkMode(Context context, boolean followSystem) {
        return followSystem && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Shows dark icons on the status bar (or light ones); true if it could. */
    public static boolean applyLightStatusBar(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from Android 6.0 (API 23).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one flag changes; the other system UI flags already set are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
