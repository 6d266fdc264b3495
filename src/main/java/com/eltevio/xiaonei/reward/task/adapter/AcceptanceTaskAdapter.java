/*
 * Backs a RecyclerView of accepted tasks. onCreateViewHolder inflates the item layout and wraps it
 * in AcceptanceTaskViewHolder, which looks up the row's child views once. onBindViewHolder gives
 * each row's root view a new AcceptanceTaskClickListener that holds this adapter. getItemCount
 * reports 0, so the RecyclerView requests no rows from either method.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

/**
 * 查看已接受的赚零钱任务
 */
public class AcceptanceTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, and null until the first holder is created.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Inflating with a null root gives no parent to build layout params from, so the layout_*
        // attributes on the item layout's root element are not applied.
        return new AcceptanceTaskViewHolder(View.inflate(context, R.layout.acceptance_reward_task_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AcceptanceTaskViewHolder holder = (AcceptanceTaskViewHolder) viewHolder;

        // A new listener is made on every bind. It keeps only the adapter, not the row position or
        // any row data.
        holder.rootView.setOnClickListener(new AcceptanceTaskClickListener(this));
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Caches the row's child views so binding needs no view lookups. Each cast requires the item
     * layout to declare that id with that view type, or construction throws ClassCastException.
     */
    class AcceptanceTaskViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ShapeImageView icon;//商户Icon
        private ImageView avatar;//商户认证头像
        private TextView name;//商户姓名
        private TextView avatarName;//商户认证名
        private TextView check;//查看
        private TextView status;//状态
        private TextView numMore;//已提交任务数
        private TextView incomeMore;//报酬
        private TextView taskStatus;//任务进度
        private FlagLinearLayout flagLayout;

        public AcceptanceTaskViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = (ShapeImageView) itemView.findViewById(R.id.siv_acceptance_reward_task_item_icon);
            avatar = (ImageView) itemView.findViewById(R.id.iv_acceptance_reward_task_item_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_name);
            avatarName = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_avatar_name);
            check = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_check);
            status = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_status);
            numMore = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_num_more);
            incomeMore = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_income_more);
            taskStatus = (TextView) itemView.findViewById(R.id.tv_acceptance_reward_task_item_task_status);
            flagLayout = (FlagLinearLayout) itemView.findViewById(R.id.fll_acceptance_reward_task_item);
        }
    }
}
