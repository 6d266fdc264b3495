/*
 * Carries one reply from the long-press action dialog to the adapter. When the dialog's action
 * fires, it asks the owning adapter, through requestDeleteReply, to delete that reply.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import com.eltevio.xiaonei.widget.content.ReplyActionDialog;

import selnotia.lbbs.LbbsPostReplyInfo;

class DeleteConfirmListener implements ReplyActionDialog.ActionListener {
    final ReplyListAdapter.ReplyLongClickListener owner;
    final LbbsPostReplyInfo replyInfo;

    DeleteConfirmListener(ReplyListAdapter.ReplyLongClickListener owner, LbbsPostReplyInfo replyInfo) {
        this.owner = owner;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onAction() {
        owner.outer.requestDeleteReply(replyInfo);
    }
}
