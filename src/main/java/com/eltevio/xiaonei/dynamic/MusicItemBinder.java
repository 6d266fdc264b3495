package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

/**
 * The row of a list's LoadMoreFooter.
 */
public class MusicItemBinder extends BaseChannelAdapter<RecyclerView.ViewHolder, LoadMoreFooter> {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_load_more_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
