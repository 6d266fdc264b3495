package com.eltevio.xiaonei.fm;

import android.view.View;

/**
 * Confirm of the "a slide needs a picture" dialog: opens the post's editor to add one.
 */
class PayPreviewConfirmListener implements View.OnClickListener {
    final FmDetailActivity activity;

    PayPreviewConfirmListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does the same as PreviewConfirmListener: only editPost runs.
        activity.editPost();
    }
}
