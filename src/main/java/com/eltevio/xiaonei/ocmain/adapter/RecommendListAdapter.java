/*
 * Shows recommended associations in a list, one row per item, with logo, name, member count,
 * turnover, description and a type tag. getView reuses rows through a RecommendViewHolder kept in
 * the view tag. It builds the logo URL from the shared UserHelper.AppConfig session values and
 * shortens large turnover figures. A tap anywhere on the row opens the join page through
 * RecommendClickListener.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Description : 推荐圈子列表适配器
 */
public class RecommendListAdapter extends BaseAdapter {

    /**
     * Package-visible so RecommendClickListener can start its activity from it.
     */
    Context context;

    /**
     * A null list gives a count of zero rows.
     */
    private ArrayList<RecommendShequnListApi.RecommendShequn> shequns;

    public RecommendListAdapter(Context context, ArrayList<RecommendShequnListApi.RecommendShequn> shequns) {
        this.context = context;
        this.shequns = shequns;
    }

    @Override
    public int getCount() {
        return shequns != null ? shequns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return shequns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; reused rows get them back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.oc_recommend_shequn_item, null);
            viewHolder = new RecommendViewHolder();
            viewHolder.icon = (ShapeImageView) convertView.findViewById(R.id.siv_oc_recommend_shequn_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_oc_recommend_shequn_item_name);
            viewHolder.tag = (ImageView) convertView.findViewById(R.id.iv_oc_recommend_shequn_item_tag);
            viewHolder.member = (TextView) convertView.findViewById(R.id.tv_oc_recommend_shequn_item_member);
            viewHolder.flow = (TextView) convertView.findViewById(R.id.tv_oc_recommend_shequn_item_liushui);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_recommend_shequn_item_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendViewHolder) convertView.getTag();
        }

        RecommendShequnListApi.RecommendShequn shequn = shequns.get(position);
        // Same URL form as in AssociationListAdapter, using the item's logo and the current
        // session values.
        String imageUrl = ImageUrlBuilder.build(context,
                R.string.comm_cut_img_url,
                shequn.getApp_logo(),
                UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getUid(),
                UserHelper.AppConfig.getInstance().getSessionId(),
                UserHelper.AppConfig.getInstance().getUdid(),
                UserHelper.AppConfig.getInstance().getChannel(),
                UserHelper.AppConfig.getInstance().getAppVersion(),
                UserHelper.AppConfig.getInstance().getVersionCode(),
                UserHelper.AppConfig.getInstance().getLongitude(),
                UserHelper.AppConfig.getInstance().getLatitude(),
                UserHelper.AppConfig.getInstance().getCity(),
                UserHelper.AppConfig.getInstance().getNetType(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context, imageUrl, viewHolder.icon);
        viewHolder.name.setText(shequn.getApp_name());
        viewHolder.member.setText("成员" + shequn.getUser_num());
        // Amounts of 10000 and more are shown in units of ten thousand.
        if (Float.parseFloat(shequn.getTotal_money()) < 10000) {
            viewHolder.flow.setText("流水" + shequn.getTotal_money());
        } else {
            // Rounds to one decimal: a total of "25300" gives 2.53, shown as 2.5 with the
            // ten-thousand unit, and "10000" gives 1.0. The total must parse as a float, both here
            // and in the comparison above.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            viewHolder.flow.setText("流水" + decimalFormat.format(Float.parseFloat(shequn.getTotal_money()) / 10000) + "万");
        }
        viewHolder.desc.setText(shequn.getApp_desc());
        // The shequn type is an int here, while AssociationListAdapter compares it as a string.
        // The mapping is the same: 6 gets the gold tag and a red name, 4, 2 and 8 get their own
        // tags with a black name, and anything else gets no tag. Every branch sets both tag and
        // colour, so a recycled row never keeps the previous look.
        if (shequn.getShequn_type() == 6) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.vip_shequn_tag_gold);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else if (shequn.getShequn_type() == 4) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.private_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (shequn.getShequn_type() == 2) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.public_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (shequn.getShequn_type() == 8) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setImageResource(R.drawable.service_shequn_tag);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else {
            viewHolder.tag.setVisibility(View.GONE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        }
        // The listener covers the whole row and is replaced on each bind, so a recycled row opens
        // the item it now shows.
        convertView.setOnClickListener(new RecommendClickListener(this, shequn));
        return convertView;
    }

    /**
     * Caches the child views of one row so each bind reads them without searching the layout.
     */
    class RecommendViewHolder {

        ShapeImageView icon;

        TextView name;

        ImageView tag;

        TextView member;

        TextView flow;

        TextView desc;

    }

}
