package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * The back button on the detail screen opens the more menu and does not close the screen.
 */
class DetailBackClickListener implements View.OnClickListener {

    final ShortVideoDetailActivity activity;

    DetailBackClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
