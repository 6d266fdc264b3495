package com.eltevio.dgc.util.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of a publishing flow, kept so that they can be closed together.
 */
public class ActivityCollector {
    /**
     * A screen stays held here until remove is called for it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        // Adding a screen twice keeps two entries, and each remove drops one.
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
