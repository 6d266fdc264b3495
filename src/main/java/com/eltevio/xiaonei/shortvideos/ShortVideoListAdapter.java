/*
 * RecyclerView adapter for the short video feed, plugged into BaseChannelAdapter through
 * createViewHolder and bindViewHolder. Holder creation inflates the item layout and forces a fixed
 * preview height computed once. Binding builds two cut-image URLs from the post ids plus the
 * current AppConfig values, loads them into the avatar and preview, and fills the read count. It
 * also wires the click that opens the detail screen and toggles the verified logo.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

public class ShortVideoListAdapter extends BaseChannelAdapter {

    /**
     * Taken from the first parent seen in createItemViewHolder; bindItemView relies on it being
     * set before any bind.
     */
    private Context context;
    /**
     * Height in pixels for every preview frame, computed once together with context.
     */
    private int previewHeight;


    @Override
    protected void bindViewHolder(final RecyclerView.ViewHolder holder, Object data) {
        bindItemView(((ShortVideoViewHolder) holder), (PostsSimpleInfo) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createItemViewHolder(inflater, parent);
    }

    @NonNull
    protected ShortVideoViewHolder createItemViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
            // 185 dp is converted to pixels and scaled by about 4/3. For example, if the
            // conversion gives 370 px, (int)(370 × 1.3333334) gives 493 px.
            previewHeight = (int) (DensityUtil.dip2px(context, 185.0f) * 1.3333334f);
        }
        View view = inflater.inflate(R.layout.item_short_video, parent, false);
        FrameLayout fl_preview_img = (FrameLayout) view.findViewById(R.id.fl_preview_img);
        // The preview frame fills the row width with the fixed height, so every item is the same
        // height whatever image is loaded.
        RelativeLayout.LayoutParams previewImgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, previewHeight);
        fl_preview_img.setLayoutParams(previewImgLp);
        return new ShortVideoViewHolder(view);
    }

    protected void bindItemView(@NonNull ShortVideoViewHolder holder, @NonNull PostsSimpleInfo info) {
        holder.userNameView.setText(info.getUser_name());
        final UserHelper.AppConfig mAppConfig = UserHelper.AppConfig.getInstance();
        // The avatar is requested at 200 by 200 from the user's tx id. The call also carries the
        // session and device values read from AppConfig for this bind.
        String imgTxUrl = ImageUrlBuilder.build(MainApplication.c(), R.string.comm_cut_img_url,
                info.getTx_id(), 200, 200,
                false, mAppConfig.getAppId(), mAppConfig.getUid(), mAppConfig.getSessionId(),
                mAppConfig.getDeviceId(), mAppConfig.getChannel(),
                mAppConfig.getLongitude(), mAppConfig.getLatitude(), mAppConfig.getAddress(),
                mAppConfig.getCity(), mAppConfig.getNetType(),
                mAppConfig.getModel(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context, imgTxUrl, holder.userIconView);
        // The cover is requested at 500 by 500 from the cover image id, with the same AppConfig
        // parameters as the avatar.
        String imgPreUrl = ImageUrlBuilder.build(MainApplication.c(), R.string.comm_cut_img_url,
                info.getCover_img_id(), 500, 500,
                false, mAppConfig.getAppId(), mAppConfig.getUid(), mAppConfig.getSessionId(),
                mAppConfig.getDeviceId(), mAppConfig.getChannel(),
                mAppConfig.getLongitude(), mAppConfig.getLatitude(), mAppConfig.getAddress(),
                mAppConfig.getCity(), mAppConfig.getNetType(),
                mAppConfig.getModel(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context, imgPreUrl, holder.previewImageView);

        // Read number is passed to setText directly, so it is taken as a text value.
        holder.otherInfoView.setText(info.getRead_num());
        // A new listener is created on each bind so the click always opens the post bound last to
        // this holder.
        holder.itemView.setOnClickListener(new ShortVideoItemClickListener(this, info));
        // The verified logo shows only when auth_status parses to 1. An empty or null status hides
        // it, and a non-numeric one makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(info.auth_status)) {
            if (Integer.parseInt(info.auth_status) == 1) {
                holder.vLogoView.setVisibility(View.VISIBLE);
            } else {
                holder.vLogoView.setVisibility(View.GONE);
            }
        } else {
            holder.vLogoView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views found once per inflated item; contentView is looked up but not set in
     * bindItemView.
     */
    public static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        TextView userNameView, contentView, otherInfoView;
        ShapeImageView userIconView;
        ImageView previewImageView,vLogoView;
        View itemView;

        public ShortVideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            userNameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            userIconView = (ShapeImageView) itemView.findViewById(R.id.iv_user_icon);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            otherInfoView = (TextView) itemView.findViewById(R.id.tv_other_info);
            previewImageView = (ImageView) itemView.findViewById(R.id.iv_preview_img);
            vLogoView= (ImageView) itemView.findViewById(R.id.iv_v_logo);
        }
    }
}
