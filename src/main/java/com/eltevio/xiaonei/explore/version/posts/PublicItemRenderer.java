/*
 * Binds a text post, choosing between two layouts inside one inflated row. With at least one image
 * it shows the one-picture layout and loads a crop of the first image; otherwise it shows the
 * text-only layout. Both branches take the summary from content_simple, fall back to simple when
 * that is empty, and trim it. The current holder is kept in a field so that
 * TitleLinesPreDrawListener can later change how many summary lines are shown.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class PublicItemRenderer extends PostsItemBase implements ItemRenderer {
    /**
     * Overwritten on every renderItem call, so it points to the holder of the row this renderer
     * bound most recently; TitleLinesPreDrawListener reads it from here.
     */
    PublicViewHolder holder;

    public PublicItemRenderer(int mode) {
        this.mode = mode;
    }

    public PublicItemRenderer() {

    }

    public static ItemRenderer create(int mode) {
        return new PublicItemRenderer(mode);
    }

    public static final ItemRenderer getInstance() {
        return PublicInstanceHolder.instance;
    }

    /**
     * Lazily created shared instance, built once when getInstance first runs.
     */
    private static class PublicInstanceHolder {
        private static final PublicItemRenderer instance = new PublicItemRenderer();
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> list,
            Context mContext, BaseAdapter mAdapter) {

        PostsSimpleInfo info = list.get(position);
        // Both layouts are looked up when the row is new, because a recycled row may switch
        // between them on a later bind.
        if (convertView == null) {
            holder = new PublicViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rcmd_public_new, parent, false);
            initViews(holder, convertView);
            holder.oneImageLayout = (RelativeLayout) convertView.findViewById(R.id.rl_one_pic);
            holder.noImageLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_pic);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.oneImageTitle = (TextView) convertView.findViewById(R.id.tv_title_one_pic);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.oneImageContent = (TextView) convertView.findViewById(R.id.tv_content_one_pic);
            holder.oneImagePic = (ImageView) convertView.findViewById(R.id.iv_pic_one_pic);
            convertView.setTag(holder);
        } else {
            holder = (PublicViewHolder) convertView.getTag();
        }

        List<String> img_list = info.getImg_list();
        if (img_list != null && img_list.size() != 0) {
            // Each branch sets both visibilities, so a recycled row never keeps the other layout
            // showing.
            holder.noImageLayout.setVisibility(View.GONE);
            holder.oneImageLayout.setVisibility(View.VISIBLE);
            String img = img_list.get(0);
            // The crop size is based on the picture's layout-parameter width rather than its
            // measured width.
            int cutWH = computeScaledSize(holder.oneImagePic.getLayoutParams().width, img, info.getImg_wh());
            ImageLoader.load(mContext, ImageUrlBuilder.build(mContext, R.string.comm_cut_img_url, img, cutWH, cutWH, false,
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getAppId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getPhoneModel(),
                    AppConfig.getInstance().getNetworkType(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), holder.oneImagePic);
            holder.oneImageTitle.setText(info.getSubject());
            // A listener is added on each bind; on every pre-draw it compares the title's line
            // count with the summary's max lines.
            holder.oneImageTitle.getViewTreeObserver().addOnPreDrawListener(new TitleLinesPreDrawListener(this));

            String content = info.getContent_simple();
            // Example: content_simple "" with simple " Hi " yields "Hi"; if both are null, null is
            // set as the text.
            if (TextUtils.isEmpty(content)) {
                content = info.getSimple();
            }
            if (content != null) {
                content = content.trim();
            }

            holder.oneImageContent.setText(content);
        } else {
            // Text-only branch: same summary rule as above, but with no picture load and no
            // pre-draw listener.
            holder.noImageLayout.setVisibility(View.VISIBLE);
            holder.oneImageLayout.setVisibility(View.GONE);
            holder.title.setText(info.getSubject());
            String content = info.getContent_simple();
            if (TextUtils.isEmpty(content)) {
                content = info.getSimple();
            }
            if (content != null) {
                content = content.trim();
            }
            holder.content.setText(content);
        }

        bindData(holder, info, mContext, mAdapter);
        convertView.setOnClickListener(new PublicItemClickListener(this, mContext, info));
        return convertView;
    }

    /**
     * Inner holder whose fields are filled once per inflated row in renderItem.
     */
    class PublicViewHolder extends BaseViewHolder {
        RelativeLayout oneImageLayout;
        LinearLayout noImageLayout;
        TextView title;
        TextView oneImageTitle;
        TextView content;
        TextView oneImageContent;
        ImageView oneImagePic;
    }

}
