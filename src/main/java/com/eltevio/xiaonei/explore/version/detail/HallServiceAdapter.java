/*
 * Binds one service listing per row of a hall list: a cover image, the seller's avatar, title,
 * price, sales, member discount, the seller's fans and income, and a grid of tags. The context
 * cached when a row is inflated is used here to load images. ServiceClickListener also uses it to
 * open the details screen for the tapped entity, so inflation must come before binding and clicks.
 * The numbers arrive as strings from ExploreHallServiceEntity and are mostly shown as they are,
 * except that long prices are cut and large incomes are shown in ten-thousands.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.explore.version.adapter.ServiceTagAdapter;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HallServiceAdapter extends BaseChannelAdapter {

    /**
     * Package-private because ServiceClickListener starts the details activity with it. It is set
     * again on each inflate.
     */
    Context context;
    /**
     * Replaced on every bind, so only the adapter of the most recently bound row is kept here.
     */
    private ServiceTagAdapter tagAdapter;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindService((ServiceHolder) holder, (ExploreHallServiceListApi.ExploreHallServiceEntity) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ServiceHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.explore_hall_service_item, parent, false);

        return new ServiceHolder(itemView);
    }

    protected void bindService(@NonNull ServiceHolder holder, @NonNull ExploreHallServiceListApi.ExploreHallServiceEntity data) {
        // Only the first image id is used as the cover; with none, no image is loaded and the
        // cover view shows the placeholder.
        String firstImg = AudioInfoUtil.getFirstImgId(data.getImg_ids());
        if (!TextUtils.isEmpty(firstImg)) {
            // The cover is requested at 500 by 500, larger than the 100 by 100 avatar below.
            String imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, firstImg, 500, 500, false,
                    UserHelper.getInstance().getUid(), UserHelper.getInstance().getSessionId(),
                    UserHelper.getInstance().getDeviceId(), UserHelper.getInstance().getLongitude(),
                    UserHelper.getInstance().getLatitude(), UserHelper.getInstance().getChannelId(),
                    UserHelper.getInstance().getAppVersion(), UserHelper.getInstance().getDeviceId(),
                    UserHelper.getInstance().getNetworkType(), UserHelper.getInstance().getCityId(),
                    UserHelper.getInstance().getUserToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.display(context, imgUrl, holder.picView);
        } else {
            holder.picView.setImageResource(R.drawable.oc_image_placeholder);
        }
        String avatarUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, data.getUser_img(), 100, 100, false,
                UserHelper.getInstance().getUid(), UserHelper.getInstance().getSessionId(),
                UserHelper.getInstance().getDeviceId(), UserHelper.getInstance().getLongitude(),
                UserHelper.getInstance().getLatitude(), UserHelper.getInstance().getChannelId(),
                UserHelper.getInstance().getAppVersion(), UserHelper.getInstance().getDeviceId(),
                UserHelper.getInstance().getNetworkType(), UserHelper.getInstance().getCityId(),
                UserHelper.getInstance().getUserToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, avatarUrl, holder.iconView);
        holder.titleView.setText(data.getTitle());
        // A price longer than 7 characters keeps its first 7 plus an ellipsis, so "12345678.00"
        // becomes "1234567...". getPrice must not return null.
        holder.priceView.setText(data.getPrice().length() > 7 ? data.getPrice().substring(0, 7) + "..." : data.getPrice());
        // Shows the pay count and the amount paid: 3 and 150 give "3人付款150元" (3 people paid, 150
        // yuan).
        holder.numberView.setText(data.getPay_num() + "人付款" + data.getPay_money() + "元");
        // The discount string is shown without parsing, between "会员" and "折", the wording for a
        // member discount.
        holder.discountView.setText("会员" + data.getDiscount() + "折");
        DecimalFormat df = new DecimalFormat("0.00");
        if (data.getSurplus_money() != null && data.getFans_num() != null) {
            // Income must parse as a float, or parseFloat throws. Below 10000 the raw string is
            // shown in yuan.
            if (Float.parseFloat(data.getSurplus_money()) < 10000) {
                holder.nameView.setText(data.getUser_name() + "(粉丝" + data.getFans_num() + "，收入" + data.getSurplus_money() + "元)");
            } else {
                // An income of 10000 or more is shown in units of ten thousand with two decimals:
                // "25000" gives 2.5, formatted as "2.50万".
                holder.nameView.setText(data.getUser_name() + "(粉丝" + data.getFans_num() + "，收入" + df.format(Float.parseFloat(data.getSurplus_money()) / 10000) + "万)");
            }
        } else {
            // When fans or income is missing, each missing value is shown as 0, and the income
            // stays in yuan without parsing.
            holder.nameView.setText(data.getUser_name() + "(粉丝" + ((data.getFans_num() != null) ? data.getFans_num() : 0) + "，收入" + ((data.getSurplus_money() != null) ? data.getSurplus_money() : 0) + "元)");
        }
        // Tags are separated by semicolons. "a;;b;" splits into a, an empty entry and b, because
        // String.split drops trailing empties. The empty entry is skipped, leaving [a, b]. getTag
        // must not return null.
        String[] tags = data.getTag().split(";");
        ArrayList<String> tagList = new ArrayList<>();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                tagList.add(tag);
            }
        }
        tagAdapter = new ServiceTagAdapter(context, tagList);
        holder.tagGrid.setAdapter(tagAdapter);

        // A new listener on each bind captures this row's entity, so a recycled view opens the
        // item it now shows.
        holder.itemView.setOnClickListener(new ServiceClickListener(this, data));
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as ViewHolder's public itemView and shadows that field; it is
         * assigned in the constructor.
         */
        private View itemView;

        private ShapeImageView picView;

        private ShapeImageView iconView;

        private TextView titleView;

        private TextView nameView;

        private TextView priceView;

        private TextView numberView;

        private TextView discountView;

        private XGridView tagGrid;

        public ServiceHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            picView = (ShapeImageView) itemView.findViewById(R.id.siv_explore_hall_service_item_pic);
            iconView = (ShapeImageView) itemView.findViewById(R.id.siv_explore_hall_service_item_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_siv_explore_hall_service_item_title);
            nameView = (TextView) itemView.findViewById(R.id.tv_explore_hall_service_item_name_more);
            priceView = (TextView) itemView.findViewById(R.id.tv_explore_hall_service_item_price);
            numberView = (TextView) itemView.findViewById(R.id.tv_explore_hall_service_item_number);
            discountView = (TextView) itemView.findViewById(R.id.tv_explore_hall_service_item_discount);
            tagGrid = (XGridView) itemView.findViewById(R.id.xgv_explore_hall_service_item);
        }
    }
}
