/*
 * Backs the picture grid of a publish form. Each entry is drawn as a local photo, an add button or
 * an upload placeholder, chosen by its isAddPicIcon and isUploadPic flags. getView sets the photo,
 * add icon, upload text, background and delete icon for every entry, because cells are recycled.
 * Deleting goes through PublishPicDeleteListener, which edits this adapter's list and reports the
 * removed path to the optional removeCallback.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.adapter.PicGridAdapter;
import com.eltevio.dgc.entity.DynamicPicListEntity;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.util.List;

public class PublishPicAdapter extends BaseAdapter {

    /**
     * Package-visible and edited in place by PublishPicDeleteListener; getCount treats null as
     * empty.
     */
    List<DynamicPicListEntity> entities;
    private int itemWidth;

    public PublishPicAdapter(List<DynamicPicListEntity> entities) {
        this.entities = entities;
        itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dipToPx(MainApplication.getAppContext(), 8.0F) * 4) / 3;
    }


    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Optional. It is set through setRemoveCallback and called with the deleted photo's path after
     * a removal; when null, nothing is told.
     */
    PicGridAdapter.OnPicDeleteListener removeCallback;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final PublishPicViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_publish_commodity_pic_cell, parent, false);
            viewHolder = new PublishPicViewHolder();
            viewHolder.rootView = view;
            viewHolder.addPhotoView = (ImageView) view.findViewById(R.id.iv_add_photo);
            viewHolder.deleteView = (ImageView) view.findViewById(R.id.iv_delete_pic);
            viewHolder.addView = (ImageView) view.findViewById(R.id.iv_add);
            viewHolder.uploadTextView = (TextView) view.findViewById(R.id.tv_upload_pic);
            viewHolder.picContainer = (RelativeLayout) view.findViewById(R.id.rl_explore_publish_pic);

            view.setTag(viewHolder);


        } else {
            view = convertView;
            viewHolder = (PublishPicViewHolder) convertView.getTag();
        }

        DynamicPicListEntity entity = entities.get(position);

        // With neither flag, the entry is a picked photo: the local file is shown center-cropped
        // on no background. With only the upload flag, the upload text shows on the grey
        // rectangle. The add entry shows the add icon, or the upload text while uploading.
        if (!entity.isAddPicIcon) {
            if (!entity.isUploadPic) {
                viewHolder.uploadTextView.setVisibility(View.GONE);
                viewHolder.addPhotoView.setVisibility(View.VISIBLE);
                // Resource 0 clears any background left by a recycled upload or add cell.
                viewHolder.picContainer.setBackgroundResource(0);
                //加载图片
                Glide.with(parent.getContext()).load(new File(entity.path)).centerCrop().into(viewHolder.addPhotoView);
            } else {
                viewHolder.uploadTextView.setVisibility(View.VISIBLE);
                viewHolder.addPhotoView.setVisibility(View.GONE);
                viewHolder.picContainer.setBackgroundResource(R.drawable.et_rect_e6e6e6_4);
            }
            // Non-add entries always hide the add icon, which a recycled add cell may have shown.
            viewHolder.addView.setVisibility(View.GONE);
        } else {
            viewHolder.addPhotoView.setVisibility(View.GONE);
            viewHolder.picContainer.setBackgroundResource(R.drawable.et_rect_e6e6e6_4);
            //添加图片按钮
            if (entity.isUploadPic) {
                viewHolder.addView.setVisibility(View.GONE);
                viewHolder.uploadTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.uploadTextView.setVisibility(View.GONE);
                viewHolder.addView.setVisibility(View.VISIBLE);
            }
        }

        // The listener captures this position and entity at bind time. After a delete the whole
        // grid rebinds, so each cell's listener gets its new position.
        viewHolder.deleteView.setOnClickListener(new PublishPicDeleteListener(this, position, entity));
        // Only a picked photo that is not uploading can be deleted; add and uploading entries hide
        // the delete icon.
        if (entity.isAddPicIcon) {
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            if (entity.isUploadPic) {
                viewHolder.deleteView.setVisibility(View.GONE);
            } else {
                if (viewHolder.deleteView.getVisibility() == View.GONE) {
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                }
            }
        }


        return view;
    }

    public void setRemoveCallback(PicGridAdapter.OnPicDeleteListener removeCallback) {
        this.removeCallback = removeCallback;
    }


    public class PublishPicViewHolder {
        View rootView;
        ImageView addPhotoView;
        ImageView deleteView;
        ImageView addView;
        TextView uploadTextView;
        RelativeLayout picContainer;
    }
}
