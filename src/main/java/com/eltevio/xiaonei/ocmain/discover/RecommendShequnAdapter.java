/*
 * Binds recommended communities into rows, each showing a logo loaded from a URL built with
 * AppConfig values, plus the name, member count, description and a tag chosen by community type.
 * Tapping a row opens BeforeJoinRecommendAssociationActivity for that community through
 * RecommendShequnClickListener. That listener reads the context this adapter saves when it creates
 * a holder.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

public class RecommendShequnAdapter extends BaseChannelAdapter<RecommendShequnAdapter.RecommendShequnHolder, RecommendShequnListApi.RecommendShequn> {
    private FragmentManager fragmentManager;
    private String keyword = "";
    Context context;

    public RecommendShequnAdapter(FragmentManager fn) {
        this.fragmentManager = fn;
    }

    @NonNull
    @Override
    protected RecommendShequnHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The context is taken from the first parent. bindViewHolder and the click listener
        // both read it, so a holder must be created before any row is bound.
        context=parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RecommendShequnHolder(inflater.inflate(R.layout.recommend_shequn_item,parent,false));
    }

    @Override
    protected void bindViewHolder(@NonNull RecommendShequnHolder holder, @NonNull RecommendShequnListApi.RecommendShequn recommendShequn) {
        // The URL comes from the comm_cut_img_url string resource, the row's logo value, and the
        // user, app and size values read from the AppConfig singleton at bind time.
        String logoUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url,
                recommendShequn.getApp_logo(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getCompanyId(),
                AppConfig.getInstance().getUserId(), AppConfig.getInstance().getThumbWidth(), AppConfig.getInstance()
                        .getThumbHeight(), AppConfig.getInstance().getMiddleWidth(), AppConfig.getInstance().getMiddleHeight(),
                AppConfig.getInstance().getLargeWidth(), AppConfig.getInstance().getLargeHeight(), AppConfig.getInstance()
                        .getScreenWidth(), AppConfig.getInstance().getScreenHeight(),Constants.XQ_INNER_VER, "example_app");
        ImageLoader.display(context,logoUrl,holder.icon);
        holder.nameText.setText(recommendShequn.getApp_name());
        // The member count is appended to a fixed prefix, so a user_num of 12 shows that prefix
        // followed directly by 12.
        holder.countText.setText("成员"+recommendShequn.getUser_num());
        holder.descText.setText(recommendShequn.getApp_desc());
        // Every branch sets both the tag visibility and the name colour because holders are
        // recycled, and a row that last showed the red VIP name must be reset. For example, type 4
        // shows the private tag with a black name, while type 3 falls through to the last branch.
        if (recommendShequn.getShequn_type() == 6) {// VIP社群
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.vip_shequn_tag_gold);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else if (recommendShequn.getShequn_type() == 4) {// 私有社群
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.private_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (recommendShequn.getShequn_type() == 2) {// 公共社群
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.public_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (recommendShequn.getShequn_type() == 8) {
            //服务类型社群
            holder.tagImage.setVisibility(View.VISIBLE);
            holder.tagImage.setImageResource(R.drawable.service_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else {// 其他类型
            // Hiding the tag here keeps a reused row from showing the previous item's badge.
            holder.tagImage.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        }
        // A new listener is set on every bind, so a recycled row opens the item it now shows and
        // not the one it held before.
        holder.itemView.setOnClickListener(new RecommendShequnClickListener(this,recommendShequn));
    }

    /**
     * Looks up each child view once when the row is inflated; bindViewHolder only fills them.
     */
    public class RecommendShequnHolder extends RecyclerView.ViewHolder{
        ShapeImageView icon;
        TextView nameText;
        TextView countText;
        TextView descText;
        ImageView tagImage;
        View itemView;
        public RecommendShequnHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            icon=itemView.findViewById(R.id.siv_recommend_shequn_item_icon);
            nameText=itemView.findViewById(R.id.tv_recommend_shequn_item_name);
            countText=itemView.findViewById(R.id.tv_recommend_shequn_item_count);
            descText=itemView.findViewById(R.id.tv_recommend_shequn_item_desc);
            tagImage=itemView.findViewById(R.id.iv_recommend_shequn_item_tag);
        }
    }
}
