package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Click handler that opens the post editor.
 */
class RefreshClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    RefreshClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.editPost();
    }
}
