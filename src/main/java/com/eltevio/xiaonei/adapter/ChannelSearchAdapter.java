/*
 * Lists app search results as single-line rows, each showing its app_name. It starts empty, and
 * callers fill it through ArrayAdapter's add methods.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.SearchAppApi;

import java.util.ArrayList;

/**
 * The communities (apps) that a search found, by name.
 */
public class ChannelSearchAdapter extends ArrayAdapter<SearchAppApi.AppDetailInfo> {

    public ChannelSearchAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform layout is a single TextView, so the cast holds; setText replaces the
        // toString text the base adapter put there.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).app_name);
        return row;
    }
}
