/*
 * Feeds a grid-style list of square picture cells. Each DynamicPicListEntity is either a local
 * image file, loaded from its path with Glide and center-cropped, or the add-picture placeholder,
 * which shows a fixed drawable and hides its delete button. The pics list is shared with
 * DynamicPicDeleteClickListener, which removes an entry, reports its path to the
 * OnPicDeleteListener set through setOnPicDeleteListener, and refreshes this adapter.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.DynamicPicListEntity;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.util.List;

/**
 * 动态发布图片列表
 */
public class DynamicPicAdapter extends BaseAdapter {
    /**
     * Package-visible so DynamicPicDeleteClickListener can remove entries directly; the list is
     * kept by reference, not copied.
     */
    List<DynamicPicListEntity> pics;
    private int itemWidth;

    public DynamicPicAdapter(List<DynamicPicListEntity> pics) {
        this.pics = pics;
        // Cell side length: screen width minus four 8dp gaps, split three ways. For example, if
        // the screen is 1080px wide and dip2px returns 24 for 8dp, then (1080 - 96) / 3 = 328px.
        itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dip2px(MainApplication.getAppContext(), 8.0F) * 4) / 3;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView do no null check and rely on being
        // called only for positions below this count.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DynamicPicViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the root's layout attributes
            // are kept. The photo is then forced to the square size.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_pic_cell, parent, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            holder = new DynamicPicViewHolder();
            holder.rootView = convertView;
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_add_photo);
            holder.photo.setLayoutParams(layoutParams);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
            convertView.setTag(holder);
        } else {
            holder = (DynamicPicViewHolder) convertView.getTag();
        }
        DynamicPicListEntity listEntity = pics.get(position);
        // The flag picks the source: the file at path for a real picture, or the bundled add-photo
        // drawable.
        if (!listEntity.isAddPicIcon) {
            Glide.with(parent.getContext()).load(new File(listEntity.path)).centerCrop().into(holder.photo);
        } else {
            Glide.with(parent.getContext()).load(R.drawable.add_photos_icon_new).into(holder.photo);
        }
        // Each bind installs a listener tied to the current position. After a removal,
        // notifyDataSetChanged rebinds every visible cell, so later taps use the shifted
        // positions.
        holder.deleteButton.setOnClickListener(new DynamicPicDeleteClickListener(this,position, listEntity));
        // Visibility is set on both branches because a recycled cell may last have shown the
        // placeholder with its delete button hidden.
        if (listEntity.isAddPicIcon){
            holder.deleteButton.setVisibility(View.GONE);
        }else {
            if (holder.deleteButton.getVisibility() == View.GONE){
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Optional; while null, a deletion only changes the list and the display.
     */
    OnPicDeleteListener listener;

    public void setOnPicDeleteListener(OnPicDeleteListener listener){
        this.listener = listener;
    }

    public interface OnPicDeleteListener {
        void onPicRemoved(String path );
    }
    /**
     * 动态发布图片列表显示Item
     */
    public class DynamicPicViewHolder {
        View rootView;//根视图
        ImageView photo;//动态发布图片
        ImageView deleteButton;//动态发布图片删除按钮
    }
}
