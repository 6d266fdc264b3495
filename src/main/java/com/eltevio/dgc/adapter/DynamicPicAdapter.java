/*
 * RecyclerView adapter for the pictures chosen for a dynamic post, drawn straight from a list that
 * the caller owns and edits. A cell shows the add icon for an entry flagged isAddPicIcon. Any
 * other entry shows the file at its path, loaded through Glide, with a delete button. Taps and
 * delete taps are forwarded to the listeners the caller sets, with the holder's current adapter
 * position. The adapter never changes the list itself, so the caller must edit the list and then
 * notify the adapter.
 */
package com.eltevio.dgc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.entity.DynamicPicListEntity;

import selnotia.zhuanlingqian.R;

import java.io.File;
import java.util.List;

/**
 * The picture grid of a dynamic being written: each picture with its delete button, and the
 * "add" slot; it draws straight from the screen's list.
 */
public class DynamicPicAdapter extends RecyclerView.Adapter<DynamicPicAdapter.PicHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    /**
     * The list is held, not copied, so the caller's changes appear only after a notify call.
     */
    private final List<DynamicPicListEntity> pics;
    private OnItemClickListener clickListener;
    private OnItemDeleteListener deleteListener;

    public DynamicPicAdapter(List<DynamicPicListEntity> pics) {
        this.pics = pics;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_pic_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        DynamicPicListEntity entity = pics.get(position);
        if (entity.isAddPicIcon) {
            holder.photo.setImageResource(R.drawable.add_photos_icon_new);
        } else if (entity.path != null) {
            Glide.with(holder.photo.getContext()).load(new File(entity.path)).centerCrop().into(holder.photo);
        }
        // GONE on the add entry means the button takes no space there. A recycled holder gets it
        // back as VISIBLE for a picture.
        holder.deleteButton.setVisibility(entity.isAddPicIcon ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // getAdapterPosition is read at tap time rather than capturing position, so it
                // stays correct after inserts or removals. It can be NO_POSITION (-1) while the
                // layout is updating.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.deleteButton.setOnClickListener(v -> {
            if (deleteListener != null) {
                // The same position rule applies as for the click; with no listener set, the tap
                // does nothing.
                deleteListener.onItemDelete(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView deleteButton;

        PicHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_add_photo);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_pic);
        }
    }
}
