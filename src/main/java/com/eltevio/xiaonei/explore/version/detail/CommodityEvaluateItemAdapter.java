/*
 * Renders one commodity review per row of a channel list. The base adapter's create and bind hooks
 * lead to inflateViewHolder and bindEvaluate, which cast the generic holder and data to the review
 * types. Inflating caches the parent's context in a field, and binding reuses it to build and load
 * the reviewer's avatar, so a holder must be created before any bind, as RecyclerView ensures.
 * Each bind fills the avatar, star grade, reviewer name and review text.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.channel.date.widget.GradeSmallStarView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ExploreCommodityEvaluateApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

public class CommodityEvaluateItemAdapter extends BaseChannelAdapter {

    /**
     * Overwritten on every inflate with the current parent's context. bindEvaluate reads it, so it
     * stays null until the first holder is created.
     */
    private Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // The cast assumes the adapter is registered only for ExploreCommodityEvaluate items. Any
        // other data type throws ClassCastException here.
        bindEvaluate((EvaluateHolder) holder, (ExploreCommodityEvaluateApi.ExploreCommodityEvaluate) data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected EvaluateHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.explore_commodity_evaluate_list, parent, false);

        return new EvaluateHolder(itemView);
    }

    protected void bindEvaluate(@NonNull EvaluateHolder holder, @NonNull ExploreCommodityEvaluateApi.ExploreCommodityEvaluate evaluate) {
        // The avatar URL is requested at 100 by 100 and carries the current user's session fields,
        // which are read from UserHelper again on each bind.
        String imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, evaluate.getUser_img(), 100, 100, false,
                UserHelper.getInstance().getUid(), UserHelper.getInstance().getSessionId(),
                UserHelper.getInstance().getDeviceId(), UserHelper.getInstance().getLongitude(),
                UserHelper.getInstance().getLatitude(), UserHelper.getInstance().getChannelId(),
                UserHelper.getInstance().getAppVersion(), UserHelper.getInstance().getDeviceId(),
                UserHelper.getInstance().getNetworkType(), UserHelper.getInstance().getCityId(),
                UserHelper.getInstance().getUserToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, imgUrl, holder.image);
        holder.ratingView.setGrade(evaluate.getGoods_rate());
        // Only the stars are shown; the grade view's own text label is hidden on every bind.
        holder.ratingView.getTextView().setVisibility(View.GONE);
        holder.nameView.setText(evaluate.getUser_name());
        holder.contentView.setText(evaluate.getComment_desc());
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again.
     */
    public class EvaluateHolder extends RecyclerView.ViewHolder {
        private ShapeImageView image;

        private TextView nameView;

        private TextView contentView;

        private GradeSmallStarView ratingView;

        public EvaluateHolder(View itemView) {
            super(itemView);
            image = (ShapeImageView) itemView.findViewById(R.id.siv_explore_commodity_evaluate_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_explore_commodity_evaluate_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_explore_commodity_evaluate_content);
            ratingView = (GradeSmallStarView) itemView.findViewById(R.id.gssv_explore_commodity_evaluate);
        }
    }
}
