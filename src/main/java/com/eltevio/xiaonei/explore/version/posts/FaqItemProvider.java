/*
 * Binds one question-and-answer post into a reusable list row and wires taps on its text, avatar
 * and pictures. renderItem inflates or recycles the row, then fills in the author, content, a
 * red-packet or answer count, the first attached file, the value texts, the images and the badges.
 * It keeps the latest Context and a grid cell width, measured once, in instance fields.
 * FaqPicAdapter reads the width when it makes cells, and openFaqDetail uses the context to start
 * FAQsDetailActivity, so a render must come first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.dynamic.DynamicGridView;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class FaqItemProvider extends PostsItemBase implements ItemRenderer {
    /**
     * Overwritten on every renderItem call; openFaqDetail starts its activity from whichever
     * Context was stored last.
     */
    private Context context;
    /**
     * Width and height in pixels of one square grid cell; 0 means not yet measured, and it is
     * measured only on the first render.
     */
    private int itemWidth;

    public FaqItemProvider(int mode) {
        this.mode = mode;
    }

    public FaqItemProvider() {
    }

    /**
     * Returns a new provider on each call, so each caller gets its own mode, context and
     * itemWidth.
     */
    public static ItemRenderer create(int mode) {
        return new FaqItemProvider(mode);
    }


    /**
     * Returns one shared provider built lazily with the no-argument constructor, so mode is not
     * set here.
     */
    public static final ItemRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup group, List<PostsSimpleInfo> dataList, Context context, BaseAdapter adapter) {
        this.context = context;
        // Example: a 720 px wide screen where 8 dp is 16 px gives (720 - 64) / 3 = 218 px per
        // cell, with integer division dropping the remainder.
        if (itemWidth == 0) {
            // Screen width minus four margins, split into three grid columns
            itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dp2px(MainApplication.getInstance(), 8.0F) * 4) / 3;
        }
        PostsSimpleInfo postsInfo = dataList.get(position);
        FaqViewHolder holder;
        // A null convertView gets a freshly inflated row with a new holder as its tag. A recycled
        // row reuses its holder, so each view below is reset for the new post.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_faqs_info_view_new, group, false);
            holder = new FaqViewHolder(view);
            convertView = view;
            view.setTag(holder);
        } else {
            holder = (FaqViewHolder) convertView.getTag();
        }

        holder.userName.setText(postsInfo.getUser_name());
        // The avatar is requested at 200 by 200, smaller than the 500 by 500 used for post
        // pictures, with the same AppConfig device and session values.
        String itemImgUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, postsInfo.getTx_id(), 200, 200, false,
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

        // Null or empty content hides the text view; otherwise it is made visible again in case a
        // recycled row had hidden it.
        if (TextUtils.isEmpty(postsInfo.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            if (holder.contentText.getVisibility() == View.GONE) {
                holder.contentText.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText(postsInfo.getContent());
        }

        // Either the red-packet strip or the answer count is shown, never both. Example:
        // packet_num_left 3 shows the strip with the count 3 and hides the answer count, while 0
        // shows answer_num instead.
        if (postsInfo.packet_num_left > 0) {
            holder.answerNumText.setVisibility(View.GONE);
            holder.robRedLayout.setVisibility(View.VISIBLE);
            holder.remainsPacketText.setText("还剩" + postsInfo.packet_num_left + "个红包");
        } else {
            holder.robRedLayout.setVisibility(View.GONE);
            holder.answerNumText.setVisibility(View.VISIBLE);
            holder.answerNumText.setText(postsInfo.answer_num + "个回答");
        }

        //process file infos
        if (postsInfo.file_list != null && postsInfo.file_list.size() > 0 && !postsInfo.file_info.isEmpty()) {
            holder.extraFileLayout.setVisibility(View.VISIBLE);
            String id = postsInfo.file_list.get(0);
            holder.fileNameText.setText(postsInfo.file_info.get("file_name_" + id));
            // The size string is parsed as a double and truncated to long bytes, e.g. 2048.9
            // becomes 2048. A missing or non-numeric size makes parseDouble throw.
            holder.fileSizeText.setText(FileSizeFormatter.format((long) Double.parseDouble(postsInfo.file_info.get("file_size_" + id))));
        } else {
            holder.extraFileLayout.setVisibility(View.GONE);
        }

        // qa_value and need_pay_money are concatenated as they arrive, with no number formatting.
        holder.valueText.setText("问答价值￥" + postsInfo.qa_value);
        holder.valueDescText.setText("发" + postsInfo.need_pay_money + "元红包，看全部回答");

        // The image list must be non-null. Zero images hide both image views, one loads into the
        // large view, and two or more fill the grid.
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
                // A new adapter on each bind drops the previous post's pictures; qa_id is passed
                // on as a string without parsing.
                holder.picGrid.setAdapter(new FaqPicAdapter(postsInfo.getImg_list(), postsInfo.qa_id, postsInfo.getImg_wh()));
                holder.picGrid.setVisibility(View.VISIBLE);
        }
        // New listeners replace those left by the row's previous post, so taps act on the post
        // bound now.
        holder.contentText.setOnClickListener(new QaClickListener(this, postsInfo));
        holder.userIcon.setOnClickListener(new UserClickListener(this, context, postsInfo));
        // Modes 98 and 99 hide the follow text; other modes leave it as it was.
        switch (mode) {
            case 98:
                holder.addConcernText.setVisibility(View.GONE);
                break;
            case 99:
                holder.addConcernText.setVisibility(View.GONE);
                break;
        }
        AppConfig.getInstance().getUid();
        holder.flowLayout.setFlags(postsInfo.is_boss,
                postsInfo.getPm(),
                postsInfo.getUser_level(),
                postsInfo.getVip());
        // Auth status 1 shows the logo with the auth name and time. Any other value that is not
        // empty shows only the time, and an empty status hides the logo and clears the auth text.
        if (!TextUtils.isEmpty(postsInfo.auth_status)) {
            if (Integer.parseInt(postsInfo.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authNameText.setText(postsInfo.auth_name + "  " + TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
            } else {
                holder.authNameText.setText(TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.authNameText.setText("");
            holder.vLogo.setVisibility(View.GONE);
        }
        switch (mode) {
            case 98:
                holder.addConcernText.setVisibility(View.GONE);
                break;
            case 99:
                holder.addConcernText.setVisibility(View.GONE);
                break;
        }
        // Runs the auth binding a second time. With an empty status it only hides the logo, so the
        // empty text set above stays.
        if (!TextUtils.isEmpty(postsInfo.auth_status)) {
            if (Integer.parseInt(postsInfo.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authNameText.setText(postsInfo.auth_name + "  " + TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
            } else {
                holder.authNameText.setText(TimeUtils.formatTime(postsInfo.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.vLogo.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches every child view once at inflation, including the file and red-packet views, so binds
     * skip findViewById.
     */
    public static class FaqViewHolder {
        View itemView;
        TextView userName;
        ImageView userIcon;
        TextView contentText;
        DynamicGridView picGrid;
        ImageView singlePic;
        FlagLinearLayout flowLayout;
        TextView addConcernText;
        TextView valueText;
        TextView valueDescText;
        TextView remainsPacketText;
        TextView authNameText;
        LinearLayout robRedLayout;
        TextView answerNumText;

        TextView fileNameText;
        TextView fileSizeText;
        TextView downloadText;
        RelativeLayout extraFileLayout;
        ImageView vLogo;

        public FaqViewHolder(View itemView) {
            this.itemView = itemView;
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            userIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            picGrid = (DynamicGridView) itemView.findViewById(R.id.gv_pic_list);
            singlePic = (ImageView) itemView.findViewById(R.id.iv_single_big);
            flowLayout = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
            authNameText = (TextView) itemView.findViewById(R.id.tv_auth_name);
            addConcernText = (TextView) itemView.findViewById(R.id.tv_add_concern);
            vLogo = (ImageView) itemView.findViewById(R.id.iv_v_logo);
            valueText = (TextView) itemView.findViewById(R.id.tv_value);
            valueDescText = (TextView) itemView.findViewById(R.id.tv_value_desc);
            remainsPacketText = (TextView) itemView.findViewById(R.id.tv_remains_packet);
            robRedLayout = (LinearLayout) itemView.findViewById(R.id.ll_rob_red);
            answerNumText = (TextView) itemView.findViewById(R.id.tv_answer_num);
            fileNameText = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSizeText = (TextView) itemView.findViewById(R.id.tv_file_size);
            downloadText = (TextView) itemView.findViewById(R.id.tv_download);
            extraFileLayout = (RelativeLayout) itemView.findViewById(R.id.rl_extra_file);
        }
    }

    /**
     * Supplies one post's image URLs to the picture grid, as an inner class so that cells can read
     * the provider's itemWidth.
     */
    public class FaqPicAdapter extends BaseAdapter {
        /**
         * Gives code outside this inner class a reference to the enclosing provider.
         */
        final FaqItemProvider provider = FaqItemProvider.this;
        private List<String> imgUrls;
        private Map<String, String> imgWh;
        /**
         * Question id stored with this post's pictures and kept as a string.
         */
        String qaId;

        public FaqPicAdapter(List<String> imgUrls, String qaId, Map<String, String> imgWh) {
            this.imgUrls = imgUrls;
            this.qaId = qaId;
            this.imgWh = imgWh;
        }

        @Override
        public int getCount() {
            // A null list yields zero cells, so getView is never called.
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
            FaqPicViewHolder holder;
            if (convertView == null) {
                // Only new cells get the itemWidth square size; renderItem has measured it before
                // this adapter is created.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                holder = new FaqPicViewHolder();
                holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.picView.setLayoutParams(params);
                holder.itemView = convertView;
                convertView.setTag(holder);
            } else {
                holder = (FaqPicViewHolder) convertView.getTag();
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

            // A new listener on each getView replaces the one from the cell's previous use.
            holder.itemView.setOnClickListener(new HolderClickListener(this));
            return convertView;
        }

        public class FaqPicViewHolder {
            ImageView picView;
            View itemView;
        }

    }

    /**
     * Starts FAQsDetailActivity with the given string under the extra key extra_data, using the
     * Context from the latest render, which is null before any render.
     */
    void openFaqDetail(String data) {
        Intent intent1 = new Intent(context, FAQsDetailActivity.class);
        intent1.putExtra("extra_data", data);
        context.startActivity(intent1);
    }

    /**
     * Lazy holder: INSTANCE is built once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final FaqItemProvider INSTANCE = new FaqItemProvider();
    }


}
