/*
 * Inflates the fixed no-replies layout into a plain holder; nothing is bound per item, since the
 * row shows no data.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

/** The "no replies yet" row. */
class NoReplyBinder extends BaseChannelAdapter {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_dynamic_no_reply, parent, false)) {
        };
    }
}
