/*
 * Inflates and binds one reply row: name, content and a praise label, with four click targets.
 * Each target reports the same reply and its own action code to one listener. The listener is set
 * after construction and read only at click time.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

/** A reply row of a dynamic: name, text, praise count; praise, reply and delete go to the listener. */
class ReplyBinder extends BaseChannelAdapter {
    final int dynamicId;
    /**
     * Read when a row is tapped, not when it is bound, so setting it after rows exist still
     * reaches them.
     */
    OnReplyActionListener listener;

    interface OnReplyActionListener {
        /** action: 1 praise, 2 reply to it, 3 delete, 4 open its thread. */
        void onReplyAction(DynamicReplyApi reply, int action);
    }

    ReplyBinder(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    void setOnReplyActionListener(OnReplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_dynamic_reply, parent, false)) {
        };
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Final so the click lambdas capture the reply bound now; on a recycled holder, rebinding
        // replaces every listener with new ones.
        final DynamicReplyApi reply = (DynamicReplyApi) item;
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_reply_name)).setText(reply.user_name);
        ((TextView) view.findViewById(R.id.tv_reply_content)).setText(reply.content);
        TextView praise = (TextView) view.findViewById(R.id.tv_reply_praise);
        // isPraise true and praise_num 5 give "已赞 5"; false gives "赞 5".
        praise.setText((reply.isPraise ? "已赞 " : "赞 ") + reply.praise_num);
        praise.setOnClickListener(v -> listener.onReplyAction(reply, 1));
        view.findViewById(R.id.tv_reply_reply).setOnClickListener(v -> listener.onReplyAction(reply, 2));
        view.findViewById(R.id.tv_reply_delete).setOnClickListener(v -> listener.onReplyAction(reply, 3));
        // Only the content text, not the whole row, opens the reply's thread.
        view.findViewById(R.id.tv_reply_content).setOnClickListener(v -> listener.onReplyAction(reply, 4));
    }
}
