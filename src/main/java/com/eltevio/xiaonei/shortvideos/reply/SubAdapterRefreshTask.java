/*
 * Attaches a reply's cached sub-reply adapter to the row's inner list. getView posts it with a 30
 * ms delay for replies with three or more sub-replies.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import selnotia.lbbs.LbbsPostReplyInfo;

class SubAdapterRefreshTask implements Runnable {
    final ReplyListAdapter adapter;
    final ReplyListAdapter.ReplyViewHolder holder;
    final LbbsPostReplyInfo reply;

    SubAdapterRefreshTask(ReplyListAdapter adapter, ReplyListAdapter.ReplyViewHolder holder, LbbsPostReplyInfo reply) {
        this.adapter = adapter;
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public void run() {
        holder.subRepliesList.setAdapter(reply.subReplyAdapter);
    }
}
