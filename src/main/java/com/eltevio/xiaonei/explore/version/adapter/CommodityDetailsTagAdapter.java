/*
 * Supplies a list widget with one text row per tag string. A row is inflated from
 * explore_commodity_details_tag only when there is none to recycle, and its TextView is cached in
 * a TagViewHolder stored as the view's tag.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class CommodityDetailsTagAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> tags;

    public CommodityDetailsTagAdapter(Context context, ArrayList<String> tags){
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the tag list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        // A new row is inflated with a null parent and given its holder; a recycled row reuses the
        // holder from its tag and skips another findViewById.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.explore_commodity_details_tag, null);
            holder = new TagViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_explore_commodity_details_tag_name);
            convertView.setTag(holder);
        }else{
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.nameView.setText(tags.get(position));
        return convertView;
    }

    class TagViewHolder{
        TextView nameView;
    }
}
