package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * The more button on the detail screen opens the more menu.
 */
class MoreMenuClickListener implements View.OnClickListener {

    final ShortVideoDetailActivity activity;

    MoreMenuClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the activity builds the menu.
        activity.showMoreMenu();
    }
}
