/*
 * Adapts a list of ItemEntity rows for a list or grid. Each row shows the entry's name as text
 * with its drawable as a left icon, and reuses a recycled row view when the list passes one.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.ItemEntity;

import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The share platforms of a popup list, each a name with its icon.
 */
public class SharePlatformAdapter extends BaseAdapter {
    private final Context context;
    private final List<ItemEntity> items;

    public SharePlatformAdapter(Context context, List<ItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied
            // here.
            view = View.inflate(context, R.layout.share_platform_item, null);
        }
        TextView name = (TextView) view.findViewById(R.id.tv_share_platform_item_name);
        name.setText(items.get(position).getItemName());
        // Only the left drawable is set, and the zeros clear the top, right and bottom ones; a
        // drawable id of 0 shows no icon.
        name.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getDrawableId(), 0, 0, 0);
        return view;
    }

    public interface ShareItemCallback {
        void onItemClick(String name, int position);
    }
}
