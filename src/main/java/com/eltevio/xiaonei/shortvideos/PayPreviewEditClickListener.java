package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Confirm handler of the pay preview dialog; it opens the post editor.
 */
class PayPreviewEditClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PayPreviewEditClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; confirming only calls editPost on the detail screen.
     */
    @Override
    public void onClick(View view) {
        activity.editPost();
    }
}
