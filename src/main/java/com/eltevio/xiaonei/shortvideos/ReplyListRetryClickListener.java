package com.eltevio.xiaonei.shortvideos;

import android.view.View;

/**
 * Retry does the same thing as refresh: it reopens the reply bar for the current post.
 */
class ReplyListRetryClickListener implements View.OnClickListener {

    final ShortVideoReplyActivity activity;

    ReplyListRetryClickListener(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.replyLayout.open(activity.postDetails.getPost_id());
    }

}
