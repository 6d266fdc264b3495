package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Confirm handler of the pay preview dialog; it opens the post editor.
 */
class PayPreviewEditClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PayPreviewEditClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.editPost();
    }
}
