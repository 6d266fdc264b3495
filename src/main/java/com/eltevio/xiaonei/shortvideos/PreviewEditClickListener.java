package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Confirm handler of the preview dialog; it opens the post editor.
 */
class PreviewEditClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity activity;

    PreviewEditClickListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the same action as the pay preview's confirm handler; the clicked view is not used.
     */
    @Override
    public void onClick(View view) {
        activity.editPost();
    }
}
