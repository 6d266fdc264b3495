package com.eltevio.dgc.activity.basic;

import android.app.Activity;

import com.eltevio.dgc.MainApplication;

/**
 * Marks a community's main screen as the app's current one (MainApplication.current), which it
 * clears when it exits.
 */
public class ActivityHelper {
    private final Activity activity;

    /**
     * Package-private, so a helper is obtained through BaseFragmentActivity.getActivityHelper().
     */
    ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        // Replaces whichever screen was current before.
        MainApplication.current = activity;
    }
}
