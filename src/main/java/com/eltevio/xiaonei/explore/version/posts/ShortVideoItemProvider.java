/*
 * Renders one short-video row of a posts list. renderItem inflates or reuses a row and fills the
 * nickname, avatar, cover image, caption, play count and a time line with an optional verified
 * badge. It also wires two click handlers: tapping the row opens the video detail screen through
 * ShortVideoClickListener, and tapping the avatar opens the author's profile through
 * PersonalInfoClickListener. Image URLs come from ImageUrlBuilder with fixed pixel sizes and the
 * AppConfig values, and ImageLoader fetches them into the views. Instances come from newInstance
 * with a mode, or from the shared getInstance singleton.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.widget.CircleImageView;

import selnotia.zhuanlingqian.R;

import java.util.List;

/**
 * 短视频item
 */

public class ShortVideoItemProvider extends PostsItemBase implements ItemRenderer {

    private Context context3;

    /**
     * Stores the mode in the inherited PostsItemBase field; renderItem here does not branch on it.
     */
    public ShortVideoItemProvider(int mode) {
        super.mode = mode;
    }


    public ShortVideoItemProvider() {

    }

    public static ItemRenderer newInstance(int mode) {
        return new ShortVideoItemProvider(mode);
    }

    /**
     * Uses the holder idiom: SingletonHolder is initialized on the first call, so one no-argument
     * instance is shared by every caller.
     */
    public static final ItemRenderer getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Preconditions: position indexes data, and a recycled itemView carries a
     * ShortVideoItemProvider.ViewHolder tag from this renderer's layout.
     */
    @Override
    public View renderItem(int position, View itemView, ViewGroup container, List<PostsSimpleInfo> data, Context context, BaseAdapter host) {
        this.context3 = context;
        PostsSimpleInfo item = data.get(position);
        ShortVideoItemProvider.ViewHolder viewHolder;

        if (itemView == null) {
            // Inflates with the container's context and does not attach the row, leaving the
            // parent to add it. The holder saved in the tag lets later calls skip findViewById.
            itemView = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.item_recommend_short_video_view_new, container, false);
            viewHolder = new ShortVideoItemProvider.ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ShortVideoItemProvider.ViewHolder) itemView.getTag();

        }
        viewHolder.nickName.setText(item.getUser_name());
        // The avatar URL is built from the author's tx_id at 200 by 200, while the cover below
        // uses cover_img_id at 500 by 500. Both URLs are built with the application context and
        // loaded with the call's context.
        ImageLoader.load(context,
                ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url,
                        item.getTx_id(),
                        200, 200, false, AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"),
                viewHolder.avatar);
        ImageLoader.load(context,
                ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url,
                        item.getCover_img_id(),
                        500, 500, false, AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"),
                viewHolder.previewImg);

        //内容展示
        if (TextUtils.isEmpty(item.getContent_simple())) {
            // An empty or null caption hides the text view, so it takes no space in the row.
            viewHolder.content.setVisibility(View.GONE);
        } else {
            // A recycled row may still be hidden from an earlier empty caption, so the view is
            // shown again before the new text is set.
            if (viewHolder.content.getVisibility() == View.GONE) {
                viewHolder.content.setVisibility(View.VISIBLE);
            }
            viewHolder.content.setText(item.getContent_simple());
        }


//        播放量
        StringBuilder sb = new StringBuilder();
        // read_num is parsed as an integer. For example, "35" gives the text "35 播放 ", while "0"
        // leaves the text empty. A null or non-numeric value makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(item.getRead_num()) > 0)
            sb.append(item.getRead_num()).append(" " + "播放").append(" ");
        viewHolder.otherInfo.setText(sb);


        // Both listeners are rebuilt on each render so they hold this row's current item, not the
        // item from the row's earlier use.
        viewHolder.itemView.setOnClickListener(new ShortVideoClickListener(this, item));

        viewHolder.avatar.setOnClickListener(new PersonalInfoClickListener(this, context, item));

        // create_time is scaled from seconds to milliseconds, for example 5 becomes 5000. The long
        // literal makes the product a long, so large values do not overflow int.
        String time = TimeFormatter.formatRelativeTime(item.getCreate_time() * 1000L);
        // Only an auth_status of 1 shows the verified badge and puts auth_name and two spaces
        // before the time, giving "name  time". A non-empty status that is not numeric throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.auth_status)) {
            if (Integer.parseInt(item.auth_status) == 1) {
                viewHolder.vLogo.setVisibility(View.VISIBLE);
                viewHolder.vLogo.setVisibility(View.VISIBLE);
                viewHolder.authName.setText(item.auth_name + "  " + time);

            } else {
                // Any other status shows only the time and hides the badge, which a recycled row
                // may still be showing.
                viewHolder.authName.setText(time);
                viewHolder.vLogo.setVisibility(View.GONE);
            }

        } else {

            // With no auth status, authName shows only the time.
            viewHolder.authName.setText(time);
            viewHolder.vLogo.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * Holds the row's views, found once at inflation. The ids must exist in
     * item_recommend_short_video_view_new and match the widget types they are cast to.
     */
    public static class ViewHolder {
        public View itemView;
        public FrameLayout previewLayout;
        public ImageView previewImg;
        public CircleImageView avatar;
        public TextView nickName, content, otherInfo, authName;
        public ImageView vLogo;

        public ViewHolder(View view) {
            itemView = view;
            nickName = (TextView) view.findViewById(R.id.tv_nick);
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            content = (TextView) view.findViewById(R.id.tv_content);
            otherInfo = (TextView) view.findViewById(R.id.tv_other_info);
            previewImg = (ImageView) view.findViewById(R.id.iv_preview_img);
            vLogo = (ImageView) view.findViewById(R.id.iv_v_logo);
            previewLayout = (FrameLayout) view.findViewById(R.id.fl_preview_img);
            authName = (TextView) view.findViewById(R.id.tv_auth_name);
        }
    }

    /**
     * Initialized on the first getInstance call, which creates the shared instance only when it is
     * first needed.
     */
    private static class SingletonHolder {
        private static final ShortVideoItemProvider INSTANCE = new ShortVideoItemProvider();
    }


}
