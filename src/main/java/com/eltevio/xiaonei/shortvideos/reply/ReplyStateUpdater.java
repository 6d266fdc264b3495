/*
 * Decides whether the reply action dialog offers delete. Delete is hidden when the token is null,
 * shown to managers and to the reply's author, and otherwise follows the reply's deletable flag.
 * It runs once, posted by the long-press listener after the dialog is shown.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import com.eltevio.xiaonei.widget.content.ReplyActionDialog;

import selnotia.lbbs.LbbsPostReplyInfo;

class ReplyStateUpdater implements Runnable {
    final String token;
    final LbbsPostReplyInfo replyInfo;
    final String sUdid;
    final ReplyActionDialog dialog;
    final ReplyListAdapter.ReplyLongClickListener owner;

    ReplyStateUpdater(ReplyListAdapter.ReplyLongClickListener owner, String token, LbbsPostReplyInfo replyInfo, String sUdid, ReplyActionDialog dialog) {
        this.owner = owner;
        this.token = token;
        this.replyInfo = replyInfo;
        this.sUdid = sUdid;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (token != null) {
            if (replyInfo.canManage || replyInfo.uid.equals(sUdid)) {
                dialog.setDeleteVisible(true);
            } else {
                dialog.setDeleteVisible(replyInfo.deletable);
            }
        } else {
            dialog.setDeleteVisible(false);
        }
    }
}
