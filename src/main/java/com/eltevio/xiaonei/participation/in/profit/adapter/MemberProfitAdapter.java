/*
 * Adapter for one bonus order's member rows; each row shows an avatar, a name, a boss badge, the
 * member's rate as a percentage and their money. Members whose tx_id is still null are drawn
 * blank, and a profile request is sent for them. MemberProfitUpdateSubscriber copies the reply
 * into the entity, and into the views if the row still shows that member. Members that have a
 * tx_id are drawn straight from the entity's fields.
 */
package com.eltevio.xiaonei.participation.in.profit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.MemberProfitApi.BonusOrderEntity.MemberProfitEntity;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Description : 群成员分红列表明细
 */
public class MemberProfitAdapter extends BaseAdapter {

    /**
     * Package-visible so MemberProfitUpdateSubscriber can build image URLs and load images with
     * it.
     */
    Context context;
    /**
     * Kept by reference, and a null list shows no rows. The entities in it are changed in place
     * when profile replies arrive.
     */
    private ArrayList<MemberProfitEntity> memberProfits;

    public MemberProfitAdapter(Context context, ArrayList<MemberProfitEntity> memberProfits) {
        this.context = context;
        this.memberProfits = memberProfits;
    }

    @Override
    public int getCount() {
        return (memberProfits != null)?memberProfits.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return memberProfits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Views are found only when a fresh row is inflated; recycled rows return their holder
        // from the tag.
        if (null == convertView){
            convertView = View.inflate(context, R.layout.number_profit_list_detail_item, null);
            viewHolder = new ViewHolder();

            viewHolder.iconView = (ShapeImageView)convertView.findViewById(R.id.siv_number_profit_list_detail_item_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_number_profit_list_detail_item_name);
            viewHolder.bossView = (TextView) convertView.findViewById(R.id.tv_number_profit_list_detail_item_boss);
            viewHolder.ratioView = (TextView) convertView.findViewById(R.id.tv_number_profit_list_detail_item_ratio);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_number_profit_list_detail_item_money);

            convertView.setTag(viewHolder);

        } else {
            viewHolder =(ViewHolder) convertView.getTag();
        }

        MemberProfitEntity memberProfitEntity = memberProfits.get(position);
        // Float.parseFloat throws on null or non-numeric text. Going through Float.toString gives
        // the float's short decimal text, so BigDecimal works from "0.35" instead of from the
        // float's long binary expansion. Example: "0.35" times 100.0 is 35.000, formatted as
        // "35.00%".
        BigDecimal hero_ratio = new BigDecimal(Float.toString(Float.parseFloat(memberProfitEntity.getHero_rate())));
        BigDecimal hundred  = new BigDecimal(Float.toString(100));
        BigDecimal show_hero_ratio = hero_ratio.multiply(hundred);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String ratio = decimalFormat.format(show_hero_ratio);
        viewHolder.ratioView.setText(ratio + "%");
        // The money string is shown as received, with no unit or rounding.
        viewHolder.moneyView.setText(memberProfitEntity.getHero_money());

        // The member that the row shows now, which a profile reply checks before writing to it.
        viewHolder.nameView.setTag(memberProfitEntity);
        // A null tx_id marks a member whose profile has not been loaded. After a successful reply
        // the subscriber stores tx_id, so the next bind of this entity takes the else branch with
        // no request. While a request is pending, each new bind of the row sends another one.
        if(memberProfitEntity.getTx_id() == null){
            //id为空 就去拉取当前id所代表的用户的头像+昵称+是否老大 更新页面
            viewHolder.iconView.setImageResource(R.drawable.oc_image_placeholder);
            viewHolder.nameView.setText("");
            viewHolder.bossView.setVisibility(View.GONE);
            // The request asks for hero_uid's profile, sending the logged-in user's uid and
            // session with it.
            ApiClient.getApiService().getPersonalInfo(UserHelper.AppConfig.getInstance().getUid(), memberProfitEntity.getHero_uid(),
                    UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new MemberProfitUpdateSubscriber(this, memberProfitEntity, viewHolder));
        }else{
            // The avatar URL is built from the tx_id plus the user's and device's config values.
            // MemberProfitUpdateSubscriber builds it the same way, so a change to the argument
            // list must be made in both places.
            String tx_string = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, memberProfitEntity.getTx_id(),
                    UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getDeviceModel(), UserHelper.AppConfig.getInstance().getOsVersion(),
                    UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getGroupId(),
                    UserHelper.AppConfig.getInstance().getLoginName(), UserHelper.AppConfig.getInstance().getPhone(),
                    UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                    UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");

            ImageLoader.load(context, tx_string, viewHolder.iconView);

            // The badge is shown or hidden in both cases to undo a recycled row's state.
            if(memberProfitEntity.is_boss){
                viewHolder.bossView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.bossView.setVisibility(View.GONE);
            }

            viewHolder.nameView.setText(memberProfitEntity.getName());

        }

        return convertView;
    }

    class ViewHolder{
        ShapeImageView iconView;
        TextView nameView;
        TextView bossView;
        TextView ratioView;
        TextView moneyView;
    }
}
