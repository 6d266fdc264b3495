/*
 * Turns a reply row's action code into work on the detail screen. 1 sets the praise fields and
 * reloads, 2 opens the comment bar aimed at that reply, 4 opens the reply's own thread, and any
 * other code goes to handleReplyAction.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;

import com.eltevio.dgc.entity.api.DynamicReplyApi;

/** A reply row's actions: praise it, reply to it, delete it. */
class ReplyActionListener implements ReplyBinder.OnReplyActionListener {
    final DynamicDetailInfoActivity activity;

    ReplyActionListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyAction(DynamicReplyApi reply, int action) {
        // targetType 2 with this reply's id aims the request at the reply; replyType 0 when
        // already praised, 1 when not.
        if (action == 1) {
            activity.targetType = 2;
            activity.praisedReply = reply;
            activity.replyId = reply.reply_id;
            activity.replyType = reply.isPraise ? 0 : 1;
            activity.loadReplies();
        } else if (action == 2) {
            activity.replyTarget = reply.reply_id;
            activity.commentControl.setVisibility(View.VISIBLE);
        } else if (action == 4) {
            // Request code 95 identifies this launch when its result comes back.
            activity.startActivityForResult(new android.content.Intent(activity, DynamicReplyDetailActivity.class)
                    .putExtra("reply_info", reply).putExtra("dynamic_id", activity.dynamicId), 95);
        } else {
            // Code 3, delete, and any other unknown code end up here with 1.
            activity.handleReplyAction(reply, 1);
        }
    }
}
