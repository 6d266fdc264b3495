package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Click handler that opens the post editor.
 */
class BackClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    BackClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.editPost();
    }
}
