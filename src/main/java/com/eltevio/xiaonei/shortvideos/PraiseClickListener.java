package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * A post already praised triggers requestLike; a post not yet praised triggers requestShare.
 */
class PraiseClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PraiseClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (activity.postDetails.isPraise()) {
            activity.requestLike();
            return;
        }
        activity.requestShare();
    }
}
