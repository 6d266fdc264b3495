package com.eltevio.xiaonei.dynamic;

import android.app.Activity;

/**
 * The screen that a dynamics page's dialogs open their next screens from.
 */
class DynamicPageHolder {
    /**
     * Held as a strong reference, so a holder should not outlive its screen.
     */
    final Activity activity;

    DynamicPageHolder(Activity activity) {
        this.activity = activity;
    }
}
