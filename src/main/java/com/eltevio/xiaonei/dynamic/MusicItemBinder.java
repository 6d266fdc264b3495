/*
 * Builds the footer row in code rather than from a layout: a full-width, wrap-height text view,
 * centred, with the fixed loading text.
 */
package com.eltevio.xiaonei.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import android.view.View;
import selnotia.zhuanlingqian.R;

/**
 * The row of a LoadMoreFooter: one line saying more is loading.
 */
public class MusicItemBinder extends BaseChannelAdapter<RecyclerView.ViewHolder, LoadMoreFooter> {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so the row's height changes with screen density.
        view.setPadding(0, 24, 0, 24);
        view.setText("正在加载…");
        // ViewHolder is abstract, hence the empty subclass; no bind step is overridden because the
        // text never changes.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
