/*
 * Binds one talent per row of a hall list: avatar, shortened name, fans and income, real name,
 * introduction, and counts of products, posts and reviews. Inflation caches the parent context,
 * which binding uses to show the avatar and TalentClickListener uses to open the person's profile.
 * A row must therefore be inflated before it is bound or clicked. Income below 10000 is shown in
 * yuan and larger income in ten-thousands, and a missing fans count or income is shown as 0.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

public class TalentsAdapter extends BaseChannelAdapter {

    /**
     * Package-private so TalentClickListener can start the profile activity with it. It is
     * replaced on each inflate.
     */
    Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindTalent((TalentsHolder) holder, (ExploreTalentsApi.ExploreTalentsEntity) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected TalentsHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.explore_hall_talents_item, parent, false);

        return new TalentsHolder(itemView);
    }

    protected void bindTalent(@NonNull TalentsHolder holder, @NonNull ExploreTalentsApi.ExploreTalentsEntity data) {
        // The listener is attached first and captures this entity, so a recycled row opens the
        // person it now shows.
        holder.itemView.setOnClickListener(new TalentClickListener(this, data));
        // Builds the avatar URL with the application instance as context and with the overload
        // that takes no size arguments, unlike the sized calls in the other adapters here.
        String imgUrl = ImageUrlBuilder.build(MainApplication.getInstance(), R.string.comm_cut_img_url, data.getPerson_img(),
                UserHelper.getInstance().getUid(), UserHelper.getInstance().getSessionId(),
                UserHelper.getInstance().getDeviceId(), UserHelper.getInstance().getLongitude(),
                UserHelper.getInstance().getLatitude(), UserHelper.getInstance().getChannelId(),
                UserHelper.getInstance().getAppVersion(), UserHelper.getInstance().getDeviceId(),
                UserHelper.getInstance().getNetworkType(), UserHelper.getInstance().getCityId(),
                UserHelper.getInstance().getUserToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, imgUrl, holder.iconView);
        // A name longer than 7 characters is cut to its first 7 plus an ellipsis. getPerson_name
        // must not return null.
        holder.nameView.setText(data.getPerson_name().length() > 7 ? data.getPerson_name().substring(0, 7) + "..." : data.getPerson_name());
        DecimalFormat df = new DecimalFormat("0.00");
        if (data.getSurplus_money() != null && data.getPerson_fans() != null) {
            // Income must parse as a float. Below 10000 it is shown as the raw yuan string.
            if (Float.parseFloat(data.getSurplus_money()) < 10000) {
                holder.fansView.setText("(粉丝" + ((data.getPerson_fans() != null) ? data.getPerson_fans() : 0) + "，收入" + ((data.getSurplus_money() != null) ? data.getSurplus_money() : 0) + "元)");
            } else {
                // An income of 10000 or more is shown in ten-thousands: "123456" gives 12.3456,
                // formatted with two decimals as "12.35万".
                holder.fansView.setText("(粉丝" + data.getPerson_fans() + "，收入" + df.format(Float.parseFloat(data.getSurplus_money()) / 10000) + "万)");
            }
        } else {
            // When either value is missing, each missing one prints as 0 and nothing is parsed.
            holder.fansView.setText("(粉丝" + ((data.getPerson_fans() != null) ? data.getPerson_fans() : 0) + "，收入" + ((data.getSurplus_money() != null) ? data.getSurplus_money() : 0) + "元)");
        }
        holder.avatarNameView.setText(data.getPerson_real());
        holder.introduceView.setText("简介：" + data.getPerson_desc());
        // Each count goes between a Chinese label and the "条" unit suffix, so 4 goods give
        // "产品/服务4条".
        holder.commodityView.setText("产品/服务" + data.getGoods_num() + "条");
        holder.dynamicView.setText("动态" + data.getDymic_num() + "条");
        holder.evaluateView.setText("评价" + data.getGoods_evaluate() + "条");
    }

    public class TalentsHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as ViewHolder's itemView field and shadows it.
         */
        private View itemView;

        private ShapeImageView iconView;

        private TextView nameView;

        private TextView fansView;

        private TextView avatarNameView;

        private TextView introduceView;

        private TextView commodityView;

        private TextView dynamicView;

        private TextView evaluateView;

        private LinearLayout avatarLayout;

        public TalentsHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ShapeImageView) itemView.findViewById(R.id.siv_explore_hall_talents_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_name);
            fansView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_fans_more);
            avatarNameView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_avatar_name);
            introduceView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_introduce);
            commodityView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_commodity);
            dynamicView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_dynamic);
            evaluateView = (TextView) itemView.findViewById(R.id.tv_explore_hall_talents_item_evaluate);
            avatarLayout = (LinearLayout) itemView.findViewById(R.id.ll_explore_hall_talents_item_avatar);
        }
    }
}
