/*
 * Binds FM post summaries into RecyclerView rows for BaseChannelAdapter: the base class calls
 * createViewHolder and bindViewHolder, which forward to createItemViewHolder and bindItem. Each
 * row shows the poster's name and avatar, a preview image, the subject and the read count. The
 * Context used for image loading is captured from the first parent ViewGroup a row is created for,
 * so a row must be created before any row is bound, which RecyclerView does.
 */
package com.eltevio.xiaonei.fm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

public class FmListAdapter extends BaseChannelAdapter {
    /**
     * Set once from the first parent in createItemViewHolder and reused by bindItem for every
     * image load.
     */
    private Context context;
    /**
     * Holds the result of DensityUtil.dip2px for 165, plus 15; it is computed together with
     * context on the first row creation.
     */
    private int itemImageSize;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts require rows built by createItemViewHolder and items of type PostsSimpleInfo;
        // anything else throws ClassCastException.
        bindItem((FmItemViewHolder) holder, (PostsSimpleInfo) item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        return createItemViewHolder(mInflater, parent);
    }

    @NonNull
    protected FmItemViewHolder createItemViewHolder(@NonNull LayoutInflater mInflater, @NonNull ViewGroup parent) {
        // Only the first call fills context and itemImageSize; later calls keep those values even
        // if a different parent is passed.
        if (context == null){
            context = parent.getContext();
            itemImageSize = DensityUtil.dip2px(context, 165.0F) + 15;
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = mInflater.inflate(R.layout.item_fm, parent, false);
        return new FmItemViewHolder(itemView);
    }
    protected void bindItem(@NonNull FmItemViewHolder viewHolder, @NonNull PostsSimpleInfo posts){
        viewHolder.nameView.setText(posts.getUser_name());
        // Builds the avatar URL from the poster's tx id at 200 by 200, passing the current user's
        // app config and the build constants. The preview call below differs only in the image id
        // and the 500 by 500 size.
        String iconUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, posts.getTx_id(), 200, 200, false,
                UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getUserName(),
                UserHelper.AppConfig.getInstance().getUserTxId(), UserHelper.AppConfig.getInstance().getAppVersion(),
                UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getDeviceId(),
                UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                UserHelper.AppConfig.getInstance().getCity(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.loadImage(context, iconUrl,viewHolder.iconView);

        String previewUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, posts.getImg_id(), 500, 500, false,
                UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getUserName(),
                UserHelper.AppConfig.getInstance().getUserTxId(), UserHelper.AppConfig.getInstance().getAppVersion(),
                UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getDeviceId(),
                UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                UserHelper.AppConfig.getInstance().getCity(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.loadImage(context, previewUrl,viewHolder.previewImage);

        viewHolder.contentView.setText(posts.getSubject());
        viewHolder.playNumView.setText(posts.getRead_num());
    }

    /**
     * Holds the row's views, looked up once by id so that binding does not search the layout
     * again.
     */
    public static class FmItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ShapeImageView iconView;
        TextView contentView;
        ShapeImageView previewImage;
        TextView playNumView;

        View itemView;
        public FmItemViewHolder(View view){
            super(view);
            itemView = view;
            nameView = (TextView) view.findViewById(R.id.tv_item_fm_name);
            iconView = (ShapeImageView) view.findViewById(R.id.siv_item_fm_icon);
            contentView = (TextView) view.findViewById(R.id.tv_item_fm_content);
            previewImage = (ShapeImageView) view.findViewById(R.id.siv_fm_preview_img);
            playNumView = (TextView) view.findViewById(R.id.tv_item_fm_play_num);
        }
    }
}
