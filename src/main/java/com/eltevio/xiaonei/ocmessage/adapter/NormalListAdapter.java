/*
 * Supplies rows for a list of NormalItem entries, reusing inflated normal_list_item views through
 * a ViewHolder kept in each view's tag. The list is held as passed in, so changes made to it by
 * the caller appear after notifyDataSetChanged. Each bind fetches the item for its position and
 * gives the row an EmptyClickListener.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmessage.member.NormalItem;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class NormalListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NormalItem> items;

    public NormalListAdapter(Context context, ArrayList<NormalItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no items.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout attributes are not resolved
            // against the list.
            convertView = View.inflate(this.context, R.layout.normal_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ShapeImageView) convertView.findViewById(R.id.siv_normal_list_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_normal_list_name);
            holder.msg = (TextView) convertView.findViewById(R.id.tv_normal_list_msg);
            holder.time = (TextView) convertView.findViewById(R.id.tv_normal_list_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NormalItem item = this.items.get(position);
        // A new listener is set on every bind, replacing the one from the row's previous use.
        convertView.setOnClickListener(new EmptyClickListener(this));
        return convertView;
    }

    static class ViewHolder {
        ShapeImageView icon;
        TextView name;
        TextView msg;
        TextView time;
    }
}
