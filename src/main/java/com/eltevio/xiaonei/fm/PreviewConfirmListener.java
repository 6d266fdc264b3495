package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Confirm of the "a slide needs a picture" dialog: opens the post's editor to add one.
 */
class PreviewConfirmListener implements View.OnClickListener {
    final FmDetailActivity activity;

    PreviewConfirmListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editPost();
    }
}
