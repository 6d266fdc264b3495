/*
 * Binds recruitment entries into rows that show a logo, name, description, status label, optional
 * day label and type tag. Tapping a row hands the entry to RecruitmentClickListener, which sends a
 * join request whose result JoinSubscriber shows. That chain reaches this adapter's context field,
 * which is saved when a holder is created.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecruitmentListApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

public class RecruitmentAdapter  extends BaseChannelAdapter<RecruitmentAdapter.RecruitmentHolder, RecruitmentListApi.RecruitmentEntity> {
    Context context;

    @NonNull
    @Override
    protected RecruitmentHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // bindViewHolder reads this field for image loading and colours, so a holder must be
        // created first.
        context=parent.getContext();
        // attachToRoot is false because RecyclerView adds the row to its parent.
        return new RecruitmentHolder(inflater.inflate(R.layout.recruitment_list_item,parent,false));
    }
    @Override
    protected void bindViewHolder(@NonNull RecruitmentHolder holder, @NonNull RecruitmentListApi.RecruitmentEntity entity) {
        // Built the same way as in RecommendShequnAdapter, from the comm_cut_img_url resource, the
        // entry's logo and the AppConfig values read at bind time.
        String logoUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url,
                entity.getApp_logo(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getCompanyId(),
                AppConfig.getInstance().getUserId(), AppConfig.getInstance().getThumbWidth(), AppConfig.getInstance()
                        .getThumbHeight(), AppConfig.getInstance().getMiddleWidth(), AppConfig.getInstance().getMiddleHeight(),
                AppConfig.getInstance().getLargeWidth(), AppConfig.getInstance().getLargeHeight(), AppConfig.getInstance()
                        .getScreenWidth(), AppConfig.getInstance().getScreenHeight(),
                Constants.XQ_INNER_VER, "example_app");
        ImageLoader.display(context,logoUrl,holder.icon);
        holder.nameText.setText(entity.getApp_name());
        holder.descText.setText(entity.getApp_desc());
        // Status 0, 1 and 2 pick the view, viewed and joined labels. Any other value leaves
        // statusText as it was, which on a recycled row is the label of the last entry bound to
        // it.
        switch (entity.getStatus()){
            case 0:
                holder.statusText.setText("查看");
                break;
            case 1:
                holder.statusText.setText("已查看");
                break;
            case 2:
                holder.statusText.setText("已加入");
                break;

        }
        // A time_tag of 1, 2 or 3 shows the today, yesterday or earlier label. Each shown case
        // sets VISIBLE again because the last branch may have hidden the recycled row's label. A
        // time_tag of 0 hides it.
        if(entity.getTime_tag()==1){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("今天");
        }else if(entity.getTime_tag()==2){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("昨天");
        }else if(entity.getTime_tag()==3){
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("早前天");
        }else {
            holder.timeText.setVisibility(View.GONE);
        }
        // Uses the same type-to-tag mapping as the recommended list, with the tag view here called
        // vipTag. Each branch resets visibility and name colour for recycled rows, so type 6 gives
        // a gold tag and a red name, and type 5 hides the tag.
        if (entity.getShequn_type() == 6) {// VIP社群
            holder.vipTag.setVisibility(View.VISIBLE);
            holder.vipTag.setImageResource(R.drawable.vip_shequn_tag_gold);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else if (entity.getShequn_type() == 4) {// 私有社群
            holder.vipTag.setVisibility(View.VISIBLE);
            holder.vipTag.setImageResource(R.drawable.private_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (entity.getShequn_type() == 2) {// 公共社群
            holder.vipTag.setVisibility(View.VISIBLE);
            holder.vipTag.setImageResource(R.drawable.public_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else if (entity.getShequn_type() == 8) {
            //服务类型社群
            holder.vipTag.setVisibility(View.VISIBLE);
            holder.vipTag.setImageResource(R.drawable.service_shequn_tag);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        } else {// 其他类型
            holder.vipTag.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_black_1A1A1A));
        }
        // Bound per row so the listener carries the entry now shown; RecruitmentClickListener
        // passes it on to JoinSubscriber for the success intent.
        holder.itemView.setOnClickListener(new RecruitmentClickListener(this,entity));
    }

    /**
     * Finds each child view once at inflation, so binding only sets content.
     */
    public class RecruitmentHolder extends RecyclerView.ViewHolder{
        ShapeImageView icon;
        TextView nameText;
        TextView statusText;
        TextView timeText;
        TextView descText;
        ImageView vipTag;
        View itemView;
        public RecruitmentHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            icon=itemView.findViewById(R.id.siv_recruitment_list_item_icon);
            nameText=itemView.findViewById(R.id.tv_recruitment_list_item_name);
            descText=itemView.findViewById(R.id.tv_recruitment_list_item_desc);
            statusText =itemView.findViewById(R.id.tv_recruitment_list_item_status);
            timeText=itemView.findViewById(R.id.tv_recruitment_list_item_time);
            vipTag=itemView.findViewById(R.id.iv_recruitment_list_item_vip_tag);

        }
    }
}
