package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Confirm handler of the preview dialog; it opens the post editor.
 */
class PreviewEditClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PreviewEditClickListener(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.editPost();
    }
}
