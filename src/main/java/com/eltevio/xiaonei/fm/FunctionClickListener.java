package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Loads the discover functions on the FM show screen.
 */
class FunctionClickListener implements View.OnClickListener {
    final NewFmShowActivity activity;

    FunctionClickListener(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls loadDiscoverFunctions again. No state is kept here.
        activity.loadDiscoverFunctions();
    }
}
