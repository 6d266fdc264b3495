package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Reopens the reply bar for the current post when refresh is clicked.
 */
class ReplyListRefreshClickListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    ReplyListRefreshClickListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.replyLayout.open(activity.postDetails.getPost_id());
    }

}
