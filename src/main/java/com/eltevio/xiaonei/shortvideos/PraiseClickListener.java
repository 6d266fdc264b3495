package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * A post already praised triggers requestCancelPraise; a post not yet praised triggers
 * requestPraise.
 */
class PraiseClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PraiseClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (activity.postDetails.isPraise()) {
            activity.requestCancelPraise();
            return;
        }
        activity.requestPraise();
    }
}
