/*
 * Inflates the counts row and fills its two texts from a PraiseCount: the reply count from an int,
 * the praise count from a string as given.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

/** The counts row: "回复 n" and "赞 n". */
class PraiseCountBinder extends BaseChannelAdapter {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_dynamic_praise_count, parent, false)) {
        };
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items routed to this binder must be PraiseCount, or this cast throws; with count 3 and
        // praiseNum "12" the row reads "回复 3" and "赞 12".
        PraiseCount count = (PraiseCount) item;
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_reply_count)).setText("回复 " + count.count);
        ((TextView) view.findViewById(R.id.tv_praise_count)).setText("赞 " + count.praiseNum);
    }
}
