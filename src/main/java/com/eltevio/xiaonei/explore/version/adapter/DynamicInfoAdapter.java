/*
 * Binds a list of user dynamics to rows showing avatar, name, text, time, view, like and comment
 * counts, badges and pictures, and reuses row views through a holder kept in each view's tag. Each
 * bind resets the visibility of every view it shows or hides, because a recycled row keeps
 * whatever the previous item left. Pictures take one of three layouts by count, and a row with two
 * or more gets a nested grid adapter whose square cells read the width computed on the first bind.
 * Row, text and avatar clicks go to small listener classes that call back into this adapter or its
 * context.
 */
package com.eltevio.xiaonei.explore.version.adapter;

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
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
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

public class DynamicInfoAdapter extends BaseAdapter {

    /**
     * Held by reference: appendDynamics adds into it, so the caller's list grows too. getCount
     * treats null as empty, but every other method needs it non-null.
     */
    private List<PersonalDynamicApi.DynamicInfo> dynamics;
    Context context;

    /**
     * Pixel side of one square grid cell. Zero means not yet computed; it is filled on the first
     * getView and read by DynamicPicGridAdapter.
     */
    private int itemWidth;

    public DynamicInfoAdapter(Context context, List<PersonalDynamicApi.DynamicInfo> dynamics) {
        this.context = context;
        this.dynamics = dynamics;
    }

    /**
     * Null or empty input is ignored, so no needless redraw happens; otherwise the items are
     * appended in order and notifyDataSetChanged makes the list rebind.
     */
    public void appendDynamics(List<PersonalDynamicApi.DynamicInfo> appendDynamics) {
        if (appendDynamics != null && appendDynamics.size() > 0) {
            dynamics.addAll(appendDynamics);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dynamics != null ? dynamics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Three cells share the screen width with four 8dp gaps. On a 1080px screen at density 3,
        // 8dp is 24px, so each cell is (1080 - 96) / 3 = 328px. It is computed here because the
        // grid adapter built below needs it before its cells exist.
        if (itemWidth == 0) {
            itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dipToPx(MainApplication.getAppContext(), 8.0F) * 4) / 3;
        }
        final PersonalDynamicApi.DynamicInfo dynamic = dynamics.get(position);
        final View view;
        final DynamicViewHolder viewHolder;
        // Only a fresh inflation looks up the child views into a new holder; a reused view already
        // carries its holder in the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend_dynamic_pic_text_new, parent, false);
            viewHolder = new DynamicViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DynamicViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(dynamic.user_name);
        //动态头像
        String imageUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, dynamic.tx_id, 500, 500,
                false, AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getCity(),
                AppConfig.getInstance().getNetworkType(),
                AppConfig.getInstance().getDeviceModel(),
                AppConfig.getInstance().getOsVersion(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        // The avatar URL is built from the dynamic's tx_id at 500 by 500, plus the session and
        // device values from AppConfig.
        ImageLoader.load(context, imageUrl, viewHolder.avatarView);

        //显示文字
        if (TextUtils.isEmpty(dynamic.content_text)) {
            // Empty text hides the view entirely so it takes no space.
            viewHolder.contentView.setVisibility(View.GONE);
        } else {
            // Made visible again because a recycled row may have hidden it for an earlier item
            // that had no text.
            if (viewHolder.contentView.getVisibility() == View.GONE) {
                viewHolder.contentView.setVisibility(View.VISIBLE);
            }
            viewHolder.contentView.setText(dynamic.content_text);
        }
        //发布时间
        viewHolder.timeView.setText(TimeUtils.formatTime(dynamic.create_time_i * 1000L));
        //其他信息
        StringBuilder otherInfo = new StringBuilder();
        // read_num and praise_num arrive as strings and are parsed; each count appears only when
        // positive. With read "12", praise "0" and reply 3, the text is "12 查看 3 评论".
        if (Integer.parseInt(dynamic.read_num) > 0) {
            otherInfo.append(dynamic.read_num).append(" 查看 ");
        }

        if (Integer.parseInt(dynamic.praise_num) > 0) {
            otherInfo.append(dynamic.praise_num).append(" 点赞  ");
        }

        if (dynamic.reply_num > 0) {
            otherInfo.append(dynamic.reply_num).append(" 评论");
        }
        // Set on every bind, even when empty, so a recycled row never shows the previous item's
        // counts.
        viewHolder.otherInfoView.setText(otherInfo.toString());

        //显示图片列表
        switch (dynamic.img_list.size()) {
            // Layout by picture count: none hides both views, one shows the single large view, and
            // two or more fill the grid. Each branch hides the other view because rows are
            // recycled.
            case 0:
                if (viewHolder.picGrid.getVisibility() == View.VISIBLE) {
                    viewHolder.picGrid.setVisibility(View.GONE);
                }
                if (viewHolder.singlePicView.getVisibility() == View.VISIBLE) {
                    viewHolder.singlePicView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (viewHolder.picGrid.getVisibility() == View.VISIBLE) {
                    viewHolder.picGrid.setVisibility(View.GONE);
                }
                viewHolder.singlePicView.setVisibility(View.VISIBLE);
                String picUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, dynamic.img_list.get(0), 500, 500,
                        false, AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(),
                        AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getCity(),
                        AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getDeviceModel(),
                        AppConfig.getInstance().getOsVersion(),
                        Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
                ImageLoader.load(context, picUrl, viewHolder.singlePicView);
                break;
            default:
                if (viewHolder.singlePicView.getVisibility() == View.VISIBLE) {
                    viewHolder.singlePicView.setVisibility(View.GONE);
                }
                // A new grid adapter on each bind carries this dynamic's picture list, id and size
                // map; its cells are sized from itemWidth.
                viewHolder.picGrid.setAdapter(new DynamicPicGridAdapter(dynamic.img_list, dynamic.dynamic_id, dynamic.img_wh));
                viewHolder.picGrid.setVisibility(View.VISIBLE);
                break;
        }

        // Listeners are created on every bind so they capture the current dynamic; an old listener
        // left on a recycled row would open the previous item.
        viewHolder.itemView.setOnClickListener(new DynamicDetailClickListener(this, dynamic));
        //点击文字时跳转下一页
        viewHolder.contentView.setOnClickListener(new DynamicContentClickListener(this, dynamic));
        // Badge flags are reapplied on every bind from is_boss, pm, user_level and vip.
        viewHolder.flowLayout.setFlags(dynamic.is_boss, dynamic.pm, dynamic.user_level, dynamic.vip);
        String auth_status = dynamic.auth_status;
        // authNameView is set on every bind; with an empty status it shows only the time.
        if (!TextUtils.isEmpty(auth_status)) {
            // Only a status of 1 shows the verified logo and puts the auth name, followed by two
            // spaces, before the time; any other value hides the logo.
            if (Integer.parseInt(auth_status) == 1) {
                viewHolder.vipLogoView.setVisibility(View.VISIBLE);
                // create_time_i is in seconds. Multiplying by 1000L gives milliseconds in long
                // arithmetic, where int arithmetic would overflow for present-day second counts.
                viewHolder.authNameView.setText(dynamic.auth_name + "  " + TimeUtils.formatTime(dynamic.create_time_i * 1000L));
            } else {
                viewHolder.authNameView.setText(TimeUtils.formatTime(dynamic.create_time_i * 1000L));
                viewHolder.vipLogoView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.authNameView.setText(TimeUtils.formatTime(dynamic.create_time_i * 1000L));
            viewHolder.vipLogoView.setVisibility(View.GONE);
        }


        // Avatar taps open the poster's personal page through PersonalInfoClickListener.
        viewHolder.avatarView.setOnClickListener(new PersonalInfoClickListener(this, dynamic));
        return view;
    }

    /**
     * Shared by the row and text listeners: it starts the detail activity from this adapter's
     * context and passes the dynamic id as an int extra.
     */
    void openDynamicDetail(int dynamicId) {
        Intent intent = new Intent(context, DynamicDetailInfoActivity.class);
        intent.putExtra("extra_data_dynamic_id", dynamicId);
        context.startActivity(intent);
    }

    /**
     * Child views of one row, looked up once when the row is inflated and reused on every later
     * bind of that view.
     */
    public static class DynamicViewHolder {
        View itemView;
        TextView nameView;
        ImageView avatarView;
        TextView contentView;
        DynamicGridView picGrid;
        TextView timeView;
        TextView otherInfoView;
        ImageView singlePicView;
        FlagLinearLayout flowLayout;
        TextView addConcernView;
        ImageView vipLogoView;
        TextView authNameView;

        public DynamicViewHolder(View itemView) {
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            picGrid = (DynamicGridView) itemView.findViewById(R.id.gv_pic_list);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            otherInfoView = (TextView) itemView.findViewById(R.id.tv_other_info);
            singlePicView = (ImageView) itemView.findViewById(R.id.iv_single_big);
            flowLayout = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
            addConcernView = (TextView) itemView.findViewById(R.id.tv_add_concern);
            vipLogoView = (ImageView) itemView.findViewById(R.id.iv_v_logo);
            authNameView = (TextView) itemView.findViewById(R.id.tv_auth_name);
        }
    }

    /**
     * Adapter for the picture grid inside a dynamic row. It is an inner class so its cells can
     * read the outer itemWidth.
     */
    public class DynamicPicGridAdapter extends BaseAdapter {
        final DynamicInfoAdapter adapter = DynamicInfoAdapter.this;

        private List<String> pics;
        int dynamicId;
        private Map<String, String> imageSizes;

        public DynamicPicGridAdapter(List<String> pics, int dynamicId, Map<String, String> imageSizes) {
            this.pics = pics;
            this.dynamicId = dynamicId;
            this.imageSizes = imageSizes;
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            final PicViewHolder picViewHolder;

            // A new cell gets square layout params of itemWidth by itemWidth, fixed once at
            // inflation; a reused cell keeps the size it already has.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                picViewHolder = new PicViewHolder();
                picViewHolder.imageView = (ImageView) view.findViewById(R.id.iv_pic);
                picViewHolder.imageView.setLayoutParams(para);
                picViewHolder.rootView = view;
                view.setTag(picViewHolder);
            } else {
                view = convertView;
                picViewHolder = (PicViewHolder) convertView.getTag();
            }
            String url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, pics.get(position), 500, 500, false, AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getCity(),
                    AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getOsVersion(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");

            // Each bind loads the 500 by 500 URL for this position and attaches a fresh
            // PicClickListener built from this grid adapter.
            ImageLoader.load(parent.getContext(), url, picViewHolder.imageView);
            picViewHolder.rootView.setOnClickListener(new PicClickListener(this));

            return view;
        }

        public class PicViewHolder {
            View rootView;
            ImageView imageView;
        }
    }
}
