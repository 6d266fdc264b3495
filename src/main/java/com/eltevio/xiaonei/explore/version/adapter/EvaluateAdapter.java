/*
 * Binds a person's commodity evaluations to rows showing avatar, name, star grade and comment
 * text, reusing row views through a holder kept in the view's tag. Every bind fills all of these
 * fields, so a recycled row carries nothing over from its previous item. Tapping a row opens the
 * evaluated commodity's detail screen through EvaluateClickListener, which starts it from this
 * adapter's context.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.channel.date.widget.GradeSmallStarView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PersonalCommodityEvaluateApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

/**
 * 探索APP 个人主页--商品评价
 */
public class EvaluateAdapter extends BaseAdapter {
    /**
     * Package-visible so that EvaluateClickListener can start activities from it.
     */
    Context context;
    /**
     * Held by reference: appendEvaluates adds into it, so it must be non-null when appending,
     * while getCount treats null as empty.
     */
    private ArrayList<PersonalCommodityEvaluateApi.PersonalCommodityEvaluates> evaluates;

    public EvaluateAdapter(Context context, ArrayList<PersonalCommodityEvaluateApi.PersonalCommodityEvaluates> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended in order and the list is
     * told to rebind.
     */
    public void appendEvaluates(ArrayList<PersonalCommodityEvaluateApi.PersonalCommodityEvaluates> appendEvaluates) {
        if (appendEvaluates != null && appendEvaluates.size() > 0) {
            evaluates.addAll(appendEvaluates);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return evaluates != null ? evaluates.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return evaluates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        EvaluateViewHolder viewHolder;
        // Rows are inflated without a parent, and the child views are looked up only then; a
        // reused view gets its holder back from the tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.explore_personal_evaluate, null);
            viewHolder = new EvaluateViewHolder();
            viewHolder.iconView = (ShapeImageView) view.findViewById(R.id.siv_explore_personal_evaluate_icon);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_explore_personal_evaluate_name);
            viewHolder.ratingView = (GradeSmallStarView) view.findViewById(R.id.gssv_explore_personal_evaluate);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_explore_personal_evaluate_content);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (EvaluateViewHolder) view.getTag();
        }
        final PersonalCommodityEvaluateApi.PersonalCommodityEvaluates evaluate = evaluates.get(position);
        // The avatar is requested at 100 by 100, smaller than in the dynamic rows, with the same
        // session and device values from AppConfig.
        String imageUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, evaluate.getUser_img(), 100, 100, false, AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getCity(), AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.load(context, imageUrl, viewHolder.iconView);
        viewHolder.ratingView.setGrade(evaluate.getGoods_rate());
        // The star view's own text label is hidden on every bind, so only the stars show.
        viewHolder.ratingView.getTextView().setVisibility(View.GONE);
        viewHolder.nameView.setText(evaluate.getUser_name());
        viewHolder.contentView.setText(evaluate.getComment_desc());
        // A new listener on each bind, so the click targets the evaluation now shown and not one
        // that a recycled row held before.
        view.setOnClickListener(new EvaluateClickListener(this, evaluate));
        return view;
    }

    class EvaluateViewHolder {
        ShapeImageView iconView;
        TextView nameView;
        GradeSmallStarView ratingView;
        TextView contentView;
    }
}
