/*
 * Renders an FM row in a post list. It shares FileViewHolder with the file row but fills a
 * different set of its views: the title, a cover image and a duration label. On first use it
 * inflates the FM layout and caches views in the holder; on reuse it reads the holder from the
 * tag. After its own fields it calls the base bindData, then sets a click handler that opens the
 * FM detail screen. create(mode) gives a renderer with a mode, and getInstance() gives a shared
 * one.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class FmItemView extends PostsItemBase implements ItemRenderer {

    public static ItemRenderer create(int mode) {
        return new FmItemView(mode);
    }

    public FmItemView(int mode) {
        this.mode = mode;
    }

    public static final ItemRenderer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Built once, on the first getInstance call, through class initialization of this holder.
     */
    private static class InstanceHolder {
        private static final ItemRenderer instance = new FmItemView();
    }

    public FmItemView() {
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent,
                           List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {

        PostsSimpleInfo info = list.get(position);
        final FileViewHolder holder;
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcmd_fm_new, parent, false);
            initViews(holder, convertView);
            // In this layout the field named quinaryText holds the cover ImageView.
            holder.quinaryText = (ImageView) convertView.findViewById(R.id.iv_pic1);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.lastTimeText = (TextView) convertView.findViewById(R.id.tv_last_time);
            convertView.setTag(holder);
        } else {
            // Recycled rows must carry a FileViewHolder tag, or the cast throws.
            holder = (FileViewHolder) convertView.getTag();
        }

        holder.title.setText(info.getSubject());
        List<String> picList = info.getImg_list();
        // A cover loads only when the image list is non-empty, and only the first image is used.
        // With no images, the cover is cleared.
        if (picList != null && picList.size() > 0) {
            String imgUrl = picList.get(0);
            // The cover's layout width, the URL and the stored width-height info give one size. It
            // is used below for both the width and the height of the cut image, so the requested
            // image is square.
            int scaledSize = computeScaledSize(holder.quinaryText.getLayoutParams().width, imgUrl, info.getImg_wh());
            ImageLoader.display(context, ImageUrlBuilder.build(context,
                            R.string.comm_cut_img_url,
                            imgUrl,
                            scaledSize,
                            scaledSize,
                            false,
                            AppConfig.getInstance().getCommunityId(),
                            AppConfig.getInstance().getSiteId(),
                            AppConfig.getInstance().getServerHost(),
                            AppConfig.getInstance().getDomain(),
                            AppConfig.getInstance().getApiKey(),
                            AppConfig.getInstance().getGroupType(),
                            AppConfig.getInstance().getJumpUrl(),
                            AppConfig.getInstance().getMerchantId(),
                            AppConfig.getInstance().getQrCodeUrl(),
                            AppConfig.getInstance().getSecret(),
                            AppConfig.getInstance().getRegion(),
                            Constants.XQ_INNER_VER,
                            "sample_app"),
                    holder.quinaryText);
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous item's
            // cover.
            holder.quinaryText.setImageDrawable(null);
        }
        // x_len is formatted as a duration for the time label.
        holder.lastTimeText.setText(TimeFormatter.formatDuration(info.getX_len()));
        bindData(holder, info, context, adapter);

        convertView.setOnClickListener(new FmClickListener(this, info));

        return convertView;
    }
}
