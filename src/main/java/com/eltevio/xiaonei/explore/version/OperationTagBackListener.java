/*
 * Click handler that finishes the tag activity it was given, closing the screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

/**
 * The tag screen's back button closes it.
 */
class OperationTagBackListener implements View.OnClickListener {
    final ExploreOperationTagActivity activity;

    OperationTagBackListener(ExploreOperationTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs on every click with no check on the view clicked.
        activity.finish();
    }
}
