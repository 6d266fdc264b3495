package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Opens the reply bar for the current post when the empty tip is clicked.
 */
class OpenCommentFromEmptyTipListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    OpenCommentFromEmptyTipListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the same action as the bottom bar's listener: it opens the reply bar with the
     * current post's id.
     */
    @Override
    public void onClick(View view) {
        activity.replyLayout.open(activity.postDetails.getPost_id());
    }

}
