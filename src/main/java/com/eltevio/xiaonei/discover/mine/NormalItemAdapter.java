/*
 * Binds one plain menu row, an icon and a title, for each MeMenuItem in a RecyclerView built on
 * BaseChannelAdapter. createNormalHolder inflates the row and looks up its views once;
 * bindNormalItem fills them and attaches a click listener for that item. The casts in
 * bindViewHolder assume only this adapter's holder type and MeMenuItem items reach it.
 */
package com.eltevio.xiaonei.discover.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;

import selnotia.zhuanlingqian.R;

public class NormalItemAdapter extends BaseChannelAdapter {

    private Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindNormalItem((NormalItemViewHolder)holder, (MeMenuItem)item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createNormalHolder(inflater, parent);
    }

    @NonNull
    protected NormalItemViewHolder createNormalHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new NormalItemViewHolder(inflater.inflate(R.layout.item_me_normal, parent, false));
    }

    protected void bindNormalItem(@NonNull NormalItemViewHolder holder, @NonNull MeMenuItem item) {
        // iconUrl is passed to setImageResource, so it holds a drawable resource id.
        holder.iconImage.setImageResource(item.iconUrl);
        holder.titleText.setText(item.title);
        // A new listener per bind captures the current item, so a recycled row acts on the item
        // now shown in it.
        holder.itemView.setOnClickListener(new MenuClickListener(this,item));
    }


    public class NormalItemViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView titleText;
        ImageView iconImage;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
        }


    }
}
