/*
 * Binds paid service listings to list rows: cover picture, seller avatar, title, price, payment
 * count, a seller line with fans and income, and a grid of tags. Rows reuse their child views
 * through a holder kept in the view tag. Image URLs are built by ImageUrlBuilder from app config
 * values and then loaded by ImageLoader. Each bind attaches a HallServiceClickListener that opens
 * the listing's details and builds a fresh ServiceTagAdapter for the row's tag grid. More results
 * are appended with addServices.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.widget.ShapeImageView;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HallServiceAdapter extends BaseAdapter {

    private ArrayList<ExploreHallServiceListApi.ExploreHallServiceEntity> services;

    /**
     * Package-visible so that HallServiceClickListener can start activities from it.
     */
    Context context;

    /**
     * Holds only the adapter made for the most recently bound row; each getView replaces it.
     */
    private ServiceTagAdapter tagAdapter;

    public HallServiceAdapter(Context context, ArrayList<ExploreHallServiceListApi.ExploreHallServiceEntity> services) {
        this.context = context;
        this.services = services;
    }

    /**
     * Appends to the list given to the constructor, so that list must not be null. A null or empty
     * batch is ignored and causes no refresh.
     */
    public void addServices(ArrayList<ExploreHallServiceListApi.ExploreHallServiceEntity> services){
        if(services != null && services.size() > 0){
            this.services.addAll(services);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return services != null ? services.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HallServiceHolder holder;
        // A new row inflates the layout and looks up every child once. A recycled row takes its
        // holder from the tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.explore_hall_service_item, null);
            holder = new HallServiceHolder();
            holder.picView = (ShapeImageView) convertView.findViewById(R.id.siv_explore_hall_service_item_pic);
            holder.iconView = (ShapeImageView) convertView.findViewById(R.id.siv_explore_hall_service_item_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_siv_explore_hall_service_item_title);
            holder.moreNameView = (TextView) convertView.findViewById(R.id.tv_explore_hall_service_item_name_more);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_explore_hall_service_item_price);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_explore_hall_service_item_number);
            holder.tagGrid = (XGridView) convertView.findViewById(R.id.xgv_explore_hall_service_item);
            convertView.setTag(holder);
        }else{
            holder = (HallServiceHolder) convertView.getTag();
        }

        ExploreHallServiceListApi.ExploreHallServiceEntity entity = services.get(position);
        // Only the first id from img_ids is used for the cover, which is requested at 500 by 500.
        String img_ids = AudioInfoUtil.getFirstId(entity.getImg_ids());
        // If no id is found, the picture view is not loaded during this bind.
        if(!TextUtils.isEmpty(img_ids)){
            String picUrl = ImageUrlBuilder.build(context,
                    R.string.comm_cut_img_url,
                    img_ids,500,500,false,
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getUserId(),
                    AppConfig.getInstance().getUserName(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getCity(),
                    AppConfig.getInstance().getLanguage(),
                    AppConfig.getInstance().getNetworkType(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian");
            com.eltevio.dgc.util.ImageLoader.load(context,picUrl,holder.picView);
        }

        // The avatar is loaded on every bind from the user image at 100 by 100.
        String iconUrl = com.eltevio.dgc.ImageUrlBuilder.build(context, R.string.comm_cut_img_url,
                entity.getUser_img(),
                100,
                100,
                false,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getUserId(),
                AppConfig.getInstance().getUserName(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getChannelId(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getCity(),
                AppConfig.getInstance().getLanguage(),
                AppConfig.getInstance().getNetworkType(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context, iconUrl, holder.iconView);

        holder.titleView.setText(entity.getTitle());
        holder.priceView.setText(entity.getPrice());
        // Shows the payment count followed by the amount paid. For example, 12 and 300 give
        // "12人付款300元".
        holder.numberView.setText(entity.getPay_num()+"人付款"+entity.getPay_money()+"元");
        DecimalFormat df = new DecimalFormat("0.00");
        // When both values are present, income is parsed as a float, so a non-numeric string
        // throws NumberFormatException.
        if(entity.getSurplus_money() != null && entity.getFans_num() != null){
            // incomes of 10000 and above are shown in units of ten thousand
            if(Float.parseFloat(entity.getSurplus_money())<10000){
                holder.moreNameView.setText(entity.getUser_name()+"(粉丝"+entity.getFans_num()+"，收入"+entity.getSurplus_money()+"元)");
            }else{
                // Example: "25000" becomes 25000 / 10000 = 2.5, which is formatted with two
                // decimals as 2.50万.
                holder.moreNameView.setText(entity.getUser_name()+"(粉丝"+entity.getFans_num()+"，收入"+df.format(Float.parseFloat(entity.getSurplus_money()) / 10000)+"万)");
            }
        }else{
            // A null fan count or income is shown as 0. Income then stays in 元, without the
            // ten-thousand scaling.
            holder.moreNameView.setText(entity.getUser_name()+"(粉丝"+(entity.getFans_num() != null ? entity.getFans_num() : 0) + "，收入" + (entity.getSurplus_money() != null ? entity.getSurplus_money() : 0)+"元)");
        }

        // Tags are split on semicolons and empty pieces are dropped, so "a;;b;" yields [a, b]. A
        // null tag string throws here.
        String[] tagArray = entity.getTag().split(";");
        ArrayList<String> tags = new ArrayList<>();
        for (String tag:tagArray){
            if(!TextUtils.isEmpty(tag)){
                tags.add(tag);
            }
        }
        // Set on every bind so that a recycled row opens the listing it now shows.
        convertView.setOnClickListener(new HallServiceClickListener(this,entity));

        // A new tag adapter on each bind keeps each row's grid tied to its own tags.
        tagAdapter = new ServiceTagAdapter(context, tags);
        holder.tagGrid.setAdapter(tagAdapter);

        return convertView;
    }

    class HallServiceHolder{
        private ShapeImageView picView;
        private ShapeImageView iconView;
        private TextView titleView;
        private TextView moreNameView;
        private TextView priceView;
        private TextView numberView;
        private XGridView tagGrid;
    }
}
