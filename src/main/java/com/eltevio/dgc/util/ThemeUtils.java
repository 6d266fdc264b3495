package com.eltevio.dgc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

/**
 * The screens' theme: whether they show dark (night), and dark status-bar icons on a light
 * status bar. The screens call the same two things under several names; the "compat" and
 * "legacy" forms stand for vendor-specific ways that this build does not have, so they report
 * false.
 */
public class ThemeUtils {

    public static boolean isDarkMode(Context context, boolean followSystem) {
        return followSystem && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkNavigation(Context context, boolean followSystem) {
        return isDarkMode(context, followSystem);
    }

    public static boolean isNightMode(Context context, boolean followSystem) {
        return isDarkMode(context, followSystem);
    }

    /** Shows dark icons on the status bar (or light ones); true if it could. */
    public static boolean applyLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static boolean applyLightStatusBarCompat(Activity activity, boolean dark) {
        return false;
    }

    public static boolean trySetStatusBarLightMode(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean trySetStatusBarLightModeCompat(Activity activity, boolean dark) {
        return false;
    }

    public static boolean trySetDarkStatusBar(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean trySetDarkStatusBarLegacy(Activity activity, boolean dark) {
        return false;
    }

    public static boolean setStatusBarDarkMode(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setStatusBarDarkIcon(Activity activity, boolean dark) {
        return false;
    }

    public static boolean isThemeColorEnabled(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean isCustomThemeColorEnabled(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean setStatusBarMode(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setStatusBarModeCompat(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean isThemeColorSet(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean isTitleColorSet(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean isWhiteTheme(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean isCustomTheme(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean setStatusBarLightMode(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setStatusBarLightModeCompat(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean setStatusBarDarkText(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setStatusBarDarkTextFallback(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean isSkinColorSet(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean hasTitleColor(Activity activity, boolean dark) {
        return isThemeColorEnabled(activity, dark);
    }

    public static boolean hasThemeColor(Activity activity, boolean dark) {
        return isCustomThemeColorEnabled(activity, dark);
    }

    public static boolean isLightTheme(Activity activity, boolean dark) {
        return isThemeColorEnabled(activity, dark);
    }

    public static boolean isWhiteTitle(Activity activity, boolean dark) {
        return isCustomThemeColorEnabled(activity, dark);
    }

    /** Whether the app shows its light theme, the opposite of dark mode. */
    public static boolean isLightTheme(Context context, boolean followSystem) {
        return !isDarkMode(context, followSystem);
    }

    public static boolean isLightTitleBar(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean isLightStatusBar(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean setStatusBarDarkModeCompat(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean isDarkTheme(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setStatusBarLightModeFallback(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean trySetLightStatusBar(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean trySetLightStatusBarCompat(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean setDarkStatusBarText(Activity activity, boolean dark) {
        return applyLightStatusBar(activity, dark);
    }

    public static boolean setDarkStatusBarIcon(Activity activity, boolean dark) {
        return applyLightStatusBarCompat(activity, dark);
    }

    public static boolean isTitleBarThemed(Activity activity, boolean dark) {
        return isTitleColorSet(activity, dark);
    }

    public static boolean isStatusBarThemed(Activity activity, boolean dark) {
        return isThemeColorSet(activity, dark);
    }
}
