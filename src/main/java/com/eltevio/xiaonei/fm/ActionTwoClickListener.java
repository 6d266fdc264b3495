package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Starts loading navigation on the FM show screen.
 */
class ActionTwoClickListener implements View.OnClickListener {
    final NewFmShowActivity activity;

    ActionTwoClickListener(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNavigation();
    }
}
