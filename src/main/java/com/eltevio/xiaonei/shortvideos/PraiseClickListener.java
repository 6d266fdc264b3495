package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * A post already praised triggers requestCancelPraise; a post not yet praised triggers
 * requestPraise.
 */
class PraiseClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PraiseClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.postDetails.isPraise()) {
            activity.requestCancelPraise();
            return;
        }
        activity.requestPraise();
    }
}
