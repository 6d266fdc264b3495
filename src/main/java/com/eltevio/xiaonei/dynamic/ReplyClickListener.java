/*
 * On click, sets the held DynamicReplyDetailActivity's replyMode to 2 before calling
 * reloadReplies, so the reload already sees the new mode.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
    final DynamicReplyDetailActivity activity;

    ReplyClickListener(DynamicReplyDetailActivity ocDynamicReplyDetailActivity) {
        this.activity = ocDynamicReplyDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.replyMode = 2;
        activity.reloadReplies();
    }
}
