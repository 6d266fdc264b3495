package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Checks whether the user may publish on the FM show screen.
 */
class PublishClickListener implements View.OnClickListener {
    final NewFmShowActivity activity;

    PublishClickListener(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The permission check is done by the activity; this tap only starts it.
        activity.checkPublishPermission();
    }
}
