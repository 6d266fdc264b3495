package com.eltevio.dgc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The application: holds the one instance that screens and helpers reach without a context.
 */
public class MainApplication extends Application {
    public static MainApplication instance;
    /** The community screen now open (set by its ActivityHelper), or null. */
    public static Activity current;
    /** The colour of the refresh spinners. */
    public static int themeColor = 0xFF2D8CF0;
    /** Which page a publish screen was opened from (0 = none). */
    public static int pageFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here. Before onCreate, every getter below returns null.
        instance = this;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * c, getInstance, getAppContext and getContext all return the same instance.
     */
    public static MainApplication c() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The colours of the pull-to-refresh spinner. */
    public static int[] colorScheme = {themeColor};
}
