/*
 * Renders a video row in a post list: the author's name and avatar, an optional description, view,
 * like and comment counts, and a single cover image. It also shows a flag row, purchase count,
 * price, star grade, member discount, and an author line with a verified logo and the post time.
 * Each renderItem call stores its context, and openPost uses that context when either click
 * handler fires. Rows reuse a ViewHolder kept in the view's tag. The mode, set through
 * create(mode), hides addConcernView for modes 98 and 99.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.channel.date.widget.GradeSmallStarView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.FlagLinearLayout;
import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;

import selnotia.lbbs.LbbsPostViewActivity;
import selnotia.zhuanlingqian.R;

import java.util.List;

public class VideoItemView extends PostsItemBase implements ItemRenderer {

    /**
     * Gives a new renderer with its own mode; getInstance() instead returns one shared renderer
     * made without a mode.
     */
    public static ItemRenderer create(int mode) {
        return new VideoItemView(mode);
    }

    public VideoItemView(int mode) {
        this.mode = mode;
    }

    public static final ItemRenderer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Class-initialization holder: the shared instance is created once, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final VideoItemView instance = new VideoItemView();
    }

    public VideoItemView() {
    }

    /**
     * Context from the most recent renderItem call; openPost starts its activity from this
     * context, whichever row was clicked.
     */
    private Context context7;
    /**
     * Cached width in pixels; 0 means it is not yet computed, so it is set on the first render
     * only.
     */
    private int itemWidth;

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent,
                           List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
        this.context7 = context;
        if (itemWidth == 0) {
            // Screen width less four 8dp gaps, split into three columns: on a 1080px-wide screen
            // where 8dp is 24px, (1080 - 96) / 3 = 328.
            itemWidth = (DensityUtil.getScreenInfo().x - DensityUtil.dip2px(MainApplication.getAppContext(), 8.0F) * 4) / 3;
        }
        PostsSimpleInfo info = list.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_little_video_view_new, parent, false);
            // The ViewHolder finds every child view once per inflated row; recycled rows take it
            // back from the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.userName.setText(info.getUser_name());

        // The avatar URL is built from tx_id as a 500×500 cut image, with the same AppConfig
        // parameters as the cover below.
        ImageLoader.display(context, ImageUrlBuilder.build(MainApplication.getAppContext(),
                        R.string.comm_cut_img_url,
                        info.getTx_id(),
                        500,
                        500,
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
                holder.avatar);

        // Both branches set visibility because rows are recycled: a row hidden for an item with no
        // description must be shown again for an item that has one.
        if (TextUtils.isEmpty(info.getContent_simple())) {
            holder.descView.setVisibility(View.GONE);
        } else {
            if (holder.descView.getVisibility() == View.GONE) {
                holder.descView.setVisibility(View.VISIBLE);
            }
            holder.descView.setText(info.getContent_simple());
        }
        // Zero counts are left out: read 120, praise 3 and reply 0 give "120 查看 3 点赞  ", and all
        // zeros give an empty line.
        StringBuilder otherInfo = new StringBuilder();
        // read_num and praise_num are strings and must parse as ints, otherwise parseInt throws;
        // reply_num is compared as a number directly.
        if (Integer.parseInt(info.getRead_num()) > 0) {
            otherInfo.append(info.getRead_num()).append(" 查看 ");
        }
        if (Integer.parseInt(info.getPraise_num()) > 0) {
            otherInfo.append(info.getPraise_num()).append(" 点赞  ");
        }
        if (info.getReply_num() > 0) {
            otherInfo.append(info.getReply_num()).append(" 评论");
        }

        holder.otherInfoView.setText(otherInfo.toString());
        // img_list must be non-null here. Only exactly one image shows a cover; zero or several
        // images hide it.
        switch (info.getImg_list().size()) {
            case 1:
                holder.coverView.setVisibility(View.VISIBLE);
                ImageLoader.display(context, ImageUrlBuilder.build(MainApplication.getAppContext(),
                                R.string.comm_cut_img_url,
                                info.getImg_list().get(0),
                                500,
                                500,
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
                        holder.coverView);
                break;
            case 0:
                if (holder.coverView.getVisibility() == View.VISIBLE) {
                    holder.coverView.setVisibility(View.GONE);
                }
                break;
            default:
                if (holder.coverView.getVisibility() == View.VISIBLE) {
                    holder.coverView.setVisibility(View.GONE);
                }
                break;
        }

        // The whole row and the description text each get a listener bound to this item, and both
        // open the same post.
        holder.itemView.setOnClickListener(new VideoClickListener(this, info));
        holder.descView.setOnClickListener(new VideoCoverClickListener(this, info));

        // The boss flag, pm, user level and vip state are passed to the flag row in this order.
        holder.flowLayout.setFlags(info.is_boss, info.getPm(), info.getUser_level(), info.getVip());
        holder.dateCountView.setText(info.getPay_num() + "购买");
        holder.priceView.setText("￥" + info.getPay_value());
        holder.starView.setGrade(info.order_score);
        // The discount is multiplied by ten because 折 counts tenths of the full price, so a stored
        // 0.8 reads as eight tenths.
        holder.vipDiscountView.setText("会员" + (info.vip_discount * 10) + "折");
        // Only modes 98 and 99 hide addConcernView; other modes leave its visibility untouched.
        switch (mode) {
            case 98:
                holder.addConcernView.setVisibility(View.GONE);
                break;
            case 99:
                holder.addConcernView.setVisibility(View.GONE);
                break;
        }


        // auth_status must be numeric when present; 1 means the author is authenticated. When it
        // is empty, only the time is shown.
        if (!TextUtils.isEmpty(info.auth_status)) {
            // Any value other than 1, including 0, falls to the unverified branch.
            if (Integer.parseInt(info.auth_status) == 1) {
                holder.vipLogo.setVisibility(View.VISIBLE);
                // create_time is in seconds and is multiplied by 1000 for a millisecond format.
                // getCreate_time() is a long, so the multiply cannot overflow an int.
                holder.authNameView.setText(info.auth_name + "  " + TimeUtils.format(info.getCreate_time() * 1000));
            } else {
                //未认证
                holder.authNameView.setText(TimeUtils.format(info.getCreate_time() * 1000));
                // The logo is hidden here because a recycled row may still show it from a verified
                // author.
                holder.vipLogo.setVisibility(View.GONE);
            }
        } else {
            holder.authNameView.setText(TimeUtils.format(info.getCreate_time() * 1000));
            holder.vipLogo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The id is turned back into a string for the "post_id" extra, so a post_id parsed from "0123"
     * arrives as "123".
     */
    final void openPost(int post_id) {
        Intent intent = new Intent(context7, LbbsPostViewActivity.class);
        intent.putExtra("post_id", post_id + "");
        context7.startActivity(intent);
    }

    /**
     * Caches the row's child views so a recycled row skips the lookups; itemView is the row root
     * that gets the row click.
     */
    public static class ViewHolder {
        View itemView;
        TextView userName;
        ImageView avatar;
        TextView descView;
        TextView otherInfoView;
        ImageView coverView;
        FlagLinearLayout flowLayout;
        TextView addConcernView;
        TextView priceView;
        TextView dateCountView;
        TextView vipDiscountView;
        TextView authNameView;
        GradeSmallStarView starView;
        ImageView vipLogo;

        /**
         * Every field is looked up in the given row view; each id has to exist in the inflated
         * layout, or that field stays null.
         */
        public ViewHolder(View targetView) {
            itemView = targetView;
            userName = (TextView) targetView.findViewById(R.id.tv_user_name);
            avatar = (ImageView) targetView.findViewById(R.id.iv_user_icon);
            descView = (TextView) targetView.findViewById(R.id.tv_goods_desc);
            otherInfoView = (TextView) targetView.findViewById(R.id.tv_other_info);
            coverView = (ImageView) targetView.findViewById(R.id.iv_cover_img);
            flowLayout = (FlagLinearLayout) targetView.findViewById(R.id.flowlayout);
            addConcernView = (TextView) targetView.findViewById(R.id.tv_add_concern);
            vipLogo = (ImageView) targetView.findViewById(R.id.iv_v_logo);
            authNameView = (TextView) targetView.findViewById(R.id.tv_auth_name);
            priceView = (TextView) targetView.findViewById(R.id.tv_price);
            starView = (GradeSmallStarView) targetView.findViewById(R.id.gss_star);
            vipDiscountView = (TextView) targetView.findViewById(R.id.tv_vip_discount);
            dateCountView = (TextView) targetView.findViewById(R.id.tv_date_count);
        }
    }

}
