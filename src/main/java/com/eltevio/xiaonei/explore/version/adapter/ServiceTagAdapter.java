/*
 * Shows one listing's tags as plain text items inside the tag grid of a HallServiceAdapter row.
 * Each getView either reuses a recycled item's holder from the view tag or inflates the tag layout
 * and caches its views, then writes the tag text.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class ServiceTagAdapter extends BaseAdapter {

    private ArrayList<String> tags;

    private Context context;

    public ServiceTagAdapter(Context context, ArrayList<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no items.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceTagHolder holder;
        // Views are looked up only when the layout is inflated; later binds only set the text.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.explore_hall_service_item_tags,null);
            holder = new ServiceTagHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_explore_hall_header_server_item_tags);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_explore_hall_header_server_item_tags_name);
            convertView.setTag(holder);
        }else{
            holder = (ServiceTagHolder) convertView.getTag();
        }

        String tag = tags.get(position);
        holder.nameView.setText(tag);

        return convertView;
    }

    class ServiceTagHolder{
        LinearLayout itemLayout;
        TextView nameView;
    }

}
