package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Consumes a click without doing anything.
 */
class NoOpClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    NoOpClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
    }
}
