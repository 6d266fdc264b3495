/*
 * BaseAdapter for a publish screen's picture grid, with one cell per entry of the caller's list,
 * which it holds and edits directly. An entry flagged isAddPicIcon shows the add drawable with no
 * delete mark. Every other entry decodes its file and shows a delete mark. Tapping the mark
 * removes the entry from the list, tells the listener the removed path, and redraws the grid.
 */
package com.eltevio.dgc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltevio.dgc.entity.DynamicPicListEntity;

import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The picture grid of a publish screen: the chosen pictures, each with a delete mark, and the
 * "add" entry.
 */
public class PicGridAdapter extends BaseAdapter {
    public interface OnPicDeleteListener {
        void onPicDelete(String path);
    }

    private final List<DynamicPicListEntity> entities;
    private final OnPicDeleteListener listener;

    public PicGridAdapter(List<DynamicPicListEntity> entities, OnPicDeleteListener listener) {
        this.entities = entities;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The convertView is reused only when the grid offers one; every cell is built from
        // item_publish_pic.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_pic, parent, false);
        final DynamicPicListEntity entity = entities.get(position);
        ImageView image = (ImageView) view.findViewById(R.id.iv_pic);
        View delete = view.findViewById(R.id.iv_pic_delete);
        if (entity.isAddPicIcon) {
            image.setImageResource(R.drawable.dynamic_add_pic);
            // The old listener stays on a recycled cell, but a GONE view cannot be tapped, so it
            // never fires for the add entry.
            delete.setVisibility(View.GONE);
        } else {
            // decodeFile returns null for a path it cannot decode, which leaves the image empty.
            image.setImageBitmap(android.graphics.BitmapFactory.decodeFile(entity.path));
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(v -> {
                // Removal uses the entry captured at bind time, not the position, so it still
                // targets the right picture after earlier ones were removed. The listener is told
                // before the grid redraws.
                entities.remove(entity);
                listener.onPicDelete(entity.path);
                notifyDataSetChanged();
            });
        }
        return view;
    }
}
