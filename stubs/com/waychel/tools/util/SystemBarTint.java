package com.waychel.tools.util;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stand-in for the status-bar tint helper of the private com.waychel.tools library; it hands
 * the work on to the served systembartint library.
 */
public class SystemBarTint extends SystemBarTintManager {

    public SystemBarTint(Activity activity) {
        super(activity);
    }

    public void setStatusBarEnabled(boolean enabled) {
        setStatusBarTintEnabled(enabled);
    }

    public void setNavigationBarEnabled(boolean enabled) {
        setNavigationBarTintEnabled(enabled);
    }

    public void setNavBarTintEnabled(boolean enabled) {
        setNavigationBarTintEnabled(enabled);
    }
}
