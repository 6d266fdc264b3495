/*
 * Binds one dynamic post into a reusable list row and wires its taps. renderItem inflates or
 * recycles the row, caches its views in a DynamicViewHolder, fills in the author, avatar, text,
 * counters and badges, and uses the image count to choose between no image, one large image or a
 * DynamicPicAdapter grid. It keeps the latest Context and a grid cell width in instance fields.
 * The click listeners and the grid adapter read these back through the provider, so openDetail can
 * start the detail screen only after a render has set the context.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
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
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.dynamic.DynamicGridView;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class DynamicItemProvider extends PostsItemBase implements ItemRenderer {
    /**
     * Overwritten on every renderItem call and read by openDetail, so a detail screen always opens
     * from the Context of the most recent render.
     */
    private Context context;
    /**
     * Width and height in pixels of one square grid cell; 0 means not yet measured, and it is
     * measured only once per provider instance.
     */
    private int itemWidth;

    public DynamicItemProvider(int mode) {
        this.mode = mode;
    }

    public DynamicItemProvider() {
    }

    /**
     * Returns a new provider on each call, so each caller gets its own mode, context and itemWidth
     * state.
     */
    public static ItemRenderer create(int mode) {
        return new DynamicItemProvider(mode);
    }

    /**
     * Returns one lazily built provider shared by all callers; it comes from the no-argument
     * constructor, so mode is never set here.
     */
    public static final ItemRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup group, List<PostsSimpleInfo> datas, Context context, BaseAdapter adapter) {
        this.context = context;
        // Example: a 1080 px wide screen where 8 dp is 24 px gives (1080 - 96) / 3 = 328 px per
        // cell; integer division drops any remainder.
        if (itemWidth == 0) {
            // Screen width minus four margins, split into three grid columns
            itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dp2px(MainApplication.getInstance(), 8.0F) * 4) / 3;
        }
        PostsSimpleInfo postsInfo = datas.get(position);
        DynamicViewHolder holder;
        // A null convertView means a new row, so it is inflated and its holder stored as the tag.
        // A recycled row already carries its holder, so every view below must be reset for the new
        // post.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_dynamic_pic_text_new, group, false);
            holder = new DynamicViewHolder(view);
            convertView = view;
            view.setTag(holder);
        } else {
            holder = (DynamicViewHolder) convertView.getTag();
        }
        holder.userName.setText(postsInfo.getUser_name());
        // Builds the avatar URL from a string resource template, the post's tx_id, a 500 by 500
        // size and the current app and device values read from AppConfig.
        String itemImgUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, postsInfo.getTx_id(), 500, 500, false,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getOsVersion(),
                AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getScreenInfo(),
                AppConfig.getInstance().getNetworkType(),
                AppConfig.getInstance().getLanguage(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.load(context, itemImgUrl, holder.userIcon);

        // Text that is null or empty hides the content view; otherwise the view is shown again in
        // case a recycled row had hidden it.
        if (TextUtils.isEmpty(postsInfo.content_text)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            if (holder.contentText.getVisibility() == View.GONE) {
                holder.contentText.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText(postsInfo.content_text);
        }
        // create_time_i holds seconds, and multiplying by 1000L in long arithmetic gives
        // milliseconds without int overflow, e.g. 60 becomes 60000.
        holder.timeText.setText(TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
        // Each counter is appended only when it is above zero. Read and praise counts arrive as
        // strings, and parseInt throws on null or non-numeric text. Example: read 12, praise 0 and
        // reply 3 yield the read part followed by the reply part.
        StringBuilder otherInfo = new StringBuilder();

        if (Integer.parseInt(postsInfo.getRead_num()) > 0) {
            otherInfo.append(postsInfo.getRead_num()).append(" 查看 ");
        }
        if (Integer.parseInt(postsInfo.getPraise_num()) > 0) {
            otherInfo.append(postsInfo.getPraise_num()).append(" 点赞  ");
        }
        if (postsInfo.getReply_num() > 0) {
            otherInfo.append(postsInfo.getReply_num()).append(" 评论");
        }
        holder.otherInfoText.setText(otherInfo.toString());


        // The image list must be non-null. Zero images hide both image views, exactly one loads
        // into the single large view, and two or more hide the single view and fill the grid.
        switch (postsInfo.getImg_list().size()) {
            case 0:
                if (holder.picGrid.getVisibility() == View.VISIBLE) {
                    holder.picGrid.setVisibility(View.GONE);
                }
                if (holder.singlePic.getVisibility() == View.VISIBLE) {
                    holder.singlePic.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (holder.picGrid.getVisibility() == View.VISIBLE) {
                    holder.picGrid.setVisibility(View.GONE);
                }
                holder.singlePic.setVisibility(View.VISIBLE);
                String imgUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, postsInfo.getImg_list().get(0), 500, 500, false,
                        AppConfig.getInstance().getAppKind(),
                        AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(),
                        AppConfig.getInstance().getAppVersion(),
                        AppConfig.getInstance().getUid(),
                        AppConfig.getInstance().getChannel(),
                        AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(),
                        AppConfig.getInstance().getScreenInfo(),
                        AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLanguage(),
                        Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
                ImageLoader.load(context, imgUrl, holder.singlePic);
                break;
            default:
                if (holder.singlePic.getVisibility() == View.VISIBLE) {
                    holder.singlePic.setVisibility(View.GONE);
                }
                // A new adapter on each bind keeps a recycled grid from showing the previous
                // post's pictures; dynamic_id is parsed here and must be an int.
                holder.picGrid.setAdapter(new DynamicPicAdapter(
                                postsInfo.getImg_list(),
                                Integer.parseInt(postsInfo.dynamic_id),
                                postsInfo.getImg_wh()
                        )
                );
                holder.picGrid.setVisibility(View.VISIBLE);
        }
        // New listeners replace those from the row's previous post, so taps open the post that is
        // bound now.
        holder.itemView.setOnClickListener(new DynamicItemClickListener(this, postsInfo));
        holder.contentText.setOnClickListener(new DynamicContentClickListener(this, postsInfo));
        holder.flowLayout.setFlags(postsInfo.is_boss,
                postsInfo.getPm(),
                postsInfo.getUser_level(),
                postsInfo.getVip());
        // Modes 98 and 99 hide the follow text; any other mode leaves its visibility as it was.
        switch (mode) {
            case 98:
                holder.addConcernText.setVisibility(View.GONE);
                break;
            case 99:
                holder.addConcernText.setVisibility(View.GONE);
                break;
        }
        // Auth status 1 shows the verified logo and puts the auth name before the time. When the
        // status is empty, the logo is hidden and only the time is shown.
        if (!TextUtils.isEmpty(postsInfo.auth_status)) {
            // parseInt throws if a non-empty status is not numeric.
            if (Integer.parseInt(postsInfo.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authNameText.setText(postsInfo.auth_name + "  " + TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
            } else {
                holder.authNameText.setText(TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.authNameText.setText(TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
            holder.vLogo.setVisibility(View.GONE);
        }
        // Unlike the detail listeners, this one captures this render's Context instead of reading
        // the provider's field later.
        holder.userIcon.setOnClickListener(new UserProfileClickListener(this, context, postsInfo));
        return convertView;
    }


    /**
     * Caches the row's child views, found once when the row is inflated, so later binds skip the
     * findViewById lookups.
     */
    public static class DynamicViewHolder {
        View itemView;
        TextView userName;
        ImageView userIcon;
        TextView contentText;
        DynamicGridView picGrid;
        TextView timeText;
        TextView otherInfoText;
        ImageView singlePic;
        FlagLinearLayout flowLayout;
        TextView addConcernText;
        ImageView vLogo;
        TextView authNameText;

        public DynamicViewHolder(View itemView) {
            this.itemView = itemView;
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            picGrid = (DynamicGridView) itemView.findViewById(R.id.gv_pic_list);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            otherInfoText = (TextView) itemView.findViewById(R.id.tv_other_info);
            singlePic = (ImageView) itemView.findViewById(R.id.iv_single_big);
            flowLayout = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
            addConcernText = (TextView) itemView.findViewById(R.id.tv_add_concern);
            vLogo = (ImageView) itemView.findViewById(R.id.iv_v_logo);
            authNameText = (TextView) itemView.findViewById(R.id.tv_auth_name);
        }

    }

    /**
     * Supplies one post's image URLs to the picture grid. It is an inner class so that its cells
     * can read the enclosing provider's itemWidth.
     */
    public class DynamicPicAdapter extends BaseAdapter {
        // Lets listeners outside this class reach the enclosing provider
        final DynamicItemProvider outer = DynamicItemProvider.this;
        private List<String> imgUrls;
        private Map<String, String> imgWh;
        /**
         * The post id that every cell in this grid opens.
         */
        int dynamicId;

        public DynamicPicAdapter(List<String> imgUrls, int dynamicId, Map<String, String> imgWh) {
            this.imgUrls = imgUrls;
            this.dynamicId = dynamicId;
            this.imgWh = imgWh;
        }

        @Override
        public int getCount() {
            // A null list gives zero cells, so the grid never asks getView for a position.
            return imgUrls == null ? 0 : imgUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imgUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DynamicPicViewHolder holder;
            if (convertView == null) {
                // New cells are fixed at itemWidth square, and recycled cells keep that size.
                // renderItem sets itemWidth before it creates any adapter, so the width is never 0
                // here.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                holder = new DynamicPicViewHolder();
                holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.picView.setLayoutParams(params);
                holder.itemView = convertView;
                convertView.setTag(holder);
            } else {
                holder = (DynamicPicViewHolder) convertView.getTag();
            }
            String itemImgUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, imgUrls.get(position), 500, 500, false,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getScreenInfo(),
                    AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getLanguage(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(parent.getContext(), itemImgUrl, holder.picView);
            // Every cell shares the adapter's dynamicId, so tapping any picture opens the same
            // post detail.
            holder.itemView.setOnClickListener(new PicClickListener(this));
            return convertView;
        }

        public class DynamicPicViewHolder {
            ImageView picView;
            View itemView;
        }

    }

    /**
     * Lazy holder: the JVM builds INSTANCE once, the first time getInstance touches this class.
     */
    private static class InstanceHolder {
        private static final DynamicItemProvider INSTANCE = new DynamicItemProvider();

    }

    /**
     * Starts the detail screen with the post id under the extra key extra_data_dynamic_id. It uses
     * the Context stored by the latest renderItem, which is null before any render.
     */
    final void openDetail(int data) {
        Intent intent1 = new Intent(context, DynamicDetailInfoActivity.class);
        intent1.putExtra("extra_data_dynamic_id", data);
        context.startActivity(intent1);
    }
}
