/*
 * Supplies country calling codes to a spinner. Each row is a plain padded TextView reading the
 * country name, a space and its code.
 */
package com.eltevio.xiaonei.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.NationCodeApi;

import java.util.List;

/**
 * The spinner rows of the calling codes: the country and its code.
 */
public class NationCodeAdapter extends BaseAdapter {
    private final List<NationCodeApi.NationCode> list;

    public NationCodeAdapter(List<NationCodeApi.NationCode> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView, which every view from this adapter
        // is; otherwise a new one is built from the parent's context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // The padding is 16 raw pixels on each side, not dp.
        view.setPadding(16, 16, 16, 16);
        NationCodeApi.NationCode code = list.get(position);
        view.setText(code.name + " " + code.nation_code);
        return view;
    }
}
