package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Retry reloads the short-videos screen.
 */
class ShortVideosRetryClickListener implements View.OnClickListener {

    final ShortVideosActivity activity;

    ShortVideosRetryClickListener(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDiscoverInfo();
    }

}
