/*
 * Attaches a reply's cached sub-reply adapter to the row's inner list, posted by getView for
 * replies with one or two sub-replies. It reads reply.subReplyAdapter when it runs, not when it is
 * posted.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import selnotia.lbbs.LbbsPostReplyInfo;

class SubAdapterRefreshTaskAlt implements Runnable {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;
    final LbbsPostReplyInfo reply;

    SubAdapterRefreshTaskAlt(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder, LbbsPostReplyInfo reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void run() {
        holder.subRepliesList.setAdapter(reply.subReplyAdapter);
    }
}
