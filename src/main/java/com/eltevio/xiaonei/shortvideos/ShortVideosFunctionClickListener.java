package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * The function button loads the discover entries, which open the function detail screen.
 */
class ShortVideosFunctionClickListener implements View.OnClickListener {

    final ShortVideosActivity activity;

    ShortVideosFunctionClickListener(ShortVideosActivity activity) {
        this.activity = activity;
    }

    /**
     * The click only starts loadDiscoverInfo; the clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.loadDiscoverInfo();
    }

}
