/*
 * Binds the given list of recommended communities straight to rows. It keeps a reference to the
 * caller's list rather than a copy, so later changes to that list appear after
 * notifyDataSetChanged.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.RecommendShequnListApi;

import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The recommended communities: each row shows the name and whether the user has joined.
 */
public class RecommendShequnAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecommendShequnListApi.RecommendShequn> items;

    public RecommendShequnAdapter(Context context, List<RecommendShequnListApi.RecommendShequn> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as no rows, so getItem and getView, which index the list directly, are
        // never reached for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when no recycled row is offered. A recycled row keeps its old
            // name and badge until they are overwritten below.
            view = View.inflate(context, R.layout.recommend_shequn_item, null);
        }
        RecommendShequnListApi.RecommendShequn shequn = items.get(i);
        ((TextView) view.findViewById(R.id.tv_recommend_shequn_item_name)).setText(shequn.getApp_name());
        // Both branches set the visibility because a recycled row may still show the badge of a
        // joined community.
        view.findViewById(R.id.tv_recommend_shequn_item_joined).setVisibility(shequn.isJoin() ? View.VISIBLE : View.GONE);
        return view;
    }
}
