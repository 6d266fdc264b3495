package com.eltevio.dgc.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the screens show in the dark (night) theme, which picks the status-bar colour.
 */
public class ThemeUtils {

    public static boolean isDarkMode(Context context, boolean followSystem) {
        return followSystem && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkNavigation(Context context, boolean followSystem) {
        return isDarkMode(context, followSystem);
    }
}
