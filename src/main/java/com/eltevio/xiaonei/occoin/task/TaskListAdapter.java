/*
 * Builds the rows of a reward-task list from TasksEntity items. The base adapter calls
 * createViewHolder, which inflates the row and records the parent's context, and then
 * bindViewHolder, which hands each item to bindTask. bindTask chooses the icon, name, frequency
 * text and target screen from the task's numeric type. It shows either a completed marker or the
 * coin reward, and attaches a TaskClickListener carrying the task and the prepared Intent. Rows
 * whose type or multiple is zero, or whose type is above 11, are hidden.
 */
package com.eltevio.xiaonei.occoin.task;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.LuckyInviteActivity;
import com.eltevio.dgc.activity.SingularityDetailActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.faqs.CommunityFAQsActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideosActivity;

import selnotia.zhuanlingqian.R;

public class TaskListAdapter extends BaseChannelAdapter {
    /**
     * Set in createViewHolder and read by bindTask when it sets an Intent's target class; it is
     * null until the first holder is created.
     */
    Context context;

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the lookups.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView iconView;
        TextView nameView;
        TextView countView;
        TextView timeView;
        LinearLayout completeView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.iv_tasks_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_tasks_name);
            countView = (TextView) itemView.findViewById(R.id.tv_tasks_count);
            timeView = (TextView) itemView.findViewById(R.id.tv_tasks_time);
            completeView = (LinearLayout) itemView.findViewById(R.id.ll_tasks_complete);
        }
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object data) {
        // The casts assume this adapter only receives its own holders and TasksEntity items; a
        // mismatch throws ClassCastException.
        bindTask((TaskViewHolder) viewHolder, (OCCoinRewardConfigApi.TasksEntity) data);
    }

    @NonNull
    protected TaskViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Kept from the parent because bindTask has no other context for Intent.setClass.
        context = parent.getContext();
        return new TaskViewHolder(inflater.inflate(R.layout.tasks, parent, false));
    }

    /**
     * Needs createViewHolder to have run first for this adapter, since the Intent targets are
     * built from the stored context.
     */
    protected void bindTask(@NonNull TaskViewHolder holder, @NonNull OCCoinRewardConfigApi.TasksEntity task) {
        // A zero type or a zero multiple hides the row; a zero multiple would also make the shown
        // reward 0.
        if (task.getType() != 0 && task.getMultiple() != 0) {
            // Visibility is reset here because a recycled row may have been hidden by an earlier
            // bind.
            holder.itemView.setVisibility(View.VISIBLE);
            // The Intent starts with no target. Case 1 and the default branch leave it that way,
            // and the other cases name an activity; most of them also add a NavigationType extra.
            Intent intent = new Intent();
            switch (task.getType()) {
                case 1:
                    // Type 1 only sets the icon and texts; its Intent gets no target class.
                    holder.iconView.setImageResource(R.drawable.tasks_login);
                    holder.nameView.setText("每日登录");
                    holder.timeView.setText("每日一次");
                    break;
                case 2:
                    holder.iconView.setImageResource(R.drawable.tasks_dynamic);
                    holder.nameView.setText("每日发动态");
                    intent.setClass(context, CommunityDynamicActivity.class);
                    holder.timeView.setText("每日一次");
                    break;
                case 3:
                    holder.iconView.setImageResource(R.drawable.tasks_invite);
                    holder.nameView.setText("邀朋友加群");
                    intent.setClass(context, LuckyInviteActivity.class);
                    holder.timeView.setText("无限次");
                    break;
                case 4:
                    holder.iconView.setImageResource(R.drawable.tasks_graphic);
                    holder.nameView.setText("发布图文");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    // The NavigationType travels under the key "extra_data". Types 4 and 7 through
                    // 11 send it to SingularityDetailActivity with the same type 4 and vip 0,
                    // varying only n_name and n_value.
                    AppNavigationApi.NavigationType navigationType = new AppNavigationApi.NavigationType();
                    navigationType.n_name = "图文";
                    navigationType.type = 4;
                    navigationType.vip = 0;
                    navigationType.n_value = "2,0,8,";
                    intent.putExtra("extra_data", navigationType);
                    break;
                case 5:
                    holder.iconView.setImageResource(R.drawable.tasks_video);
                    holder.nameView.setText("发布短视频");
                    holder.timeView.setText("每日一次");
                    AppNavigationApi.NavigationType navigationType2 = new AppNavigationApi.NavigationType();
                    navigationType2.n_name = "短视频";
                    navigationType2.type = 4;
                    navigationType2.vip = 0;
                    // n_value is the decimal string of the hex literal, so String.valueOf(0x8000)
                    // gives "32768".
                    navigationType2.n_value = String.valueOf(0x8000);
                    intent.putExtra("extra_data", navigationType2);
                    // The short-video task opens ShortVideosActivity instead of
                    // SingularityDetailActivity, but carries the same kind of extra.
                    intent.setClass(context, ShortVideosActivity.class);
                    break;
                case 6:
                    holder.iconView.setImageResource(R.drawable.tasks_red_envelopes);
                    holder.nameView.setText("发布红包问答");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, CommunityFAQsActivity.class);
                    break;
                case 7:
                    holder.iconView.setImageResource(R.drawable.tasks_fm_audio);
                    holder.nameView.setText("发布音频");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    AppNavigationApi.NavigationType navigationType3 = new AppNavigationApi.NavigationType();
                    navigationType3.n_name = "FM音频";
                    navigationType3.type = 4;
                    navigationType3.vip = 0;
                    navigationType3.n_value = String.valueOf(4);
                    intent.putExtra("extra_data", navigationType3);
                    break;
                case 8:
                    holder.iconView.setImageResource(R.drawable.tasks_business);
                    holder.nameView.setText("发布小买卖");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    AppNavigationApi.NavigationType navigationType4 = new AppNavigationApi.NavigationType();
                    navigationType4.n_name = "小买卖";
                    navigationType4.type = 4;
                    navigationType4.vip = 0;
                    navigationType4.n_value = "512,16384";
                    intent.putExtra("extra_data", navigationType4);
                    break;
                case 9:
                    holder.iconView.setImageResource(R.drawable.tasks_file);
                    holder.nameView.setText("发布付费文件");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    AppNavigationApi.NavigationType navigationType5 = new AppNavigationApi.NavigationType();
                    navigationType5.n_name = "付费文件";
                    navigationType5.type = 4;
                    navigationType5.vip = 0;
                    navigationType5.n_value = "8192,1024";
                    intent.putExtra("extra_data", navigationType5);
                    break;
                case 10:
                    holder.iconView.setImageResource(R.drawable.tasks_knowledge);
                    holder.nameView.setText("发布付费知识");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    AppNavigationApi.NavigationType navigationType6 = new AppNavigationApi.NavigationType();
                    navigationType6.n_name = "付费知识";
                    navigationType6.type = 4;
                    navigationType6.vip = 0;
                    navigationType6.n_value = "64,32";
                    intent.putExtra("extra_data", navigationType6);
                    break;
                case 11:
                    holder.iconView.setImageResource(R.drawable.tasks_service);
                    holder.nameView.setText("发布约服务");
                    holder.timeView.setText("每日一次");
                    intent.setClass(context, SingularityDetailActivity.class);
                    AppNavigationApi.NavigationType navigationType7 = new AppNavigationApi.NavigationType();
                    navigationType7.n_name = "约服务";
                    navigationType7.type = 4;
                    navigationType7.vip = 0;
                    navigationType7.n_value = "256";
                    intent.putExtra("extra_data", navigationType7);
                    break;
                // Types above 11 land here with the row's previous icon and texts untouched; the
                // check after the listener then hides them.
                default:
                    break;
            }
            // Both views are set in each branch, so a recycled row never shows the marker and the
            // reward together.
            if (task.is_finish()) {
                holder.completeView.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.completeView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                // Multiplication binds tighter than string concatenation, so money 5 and multiple
                // 3 put 15 in the text, not "53".
                holder.countView.setText("+" + task.getMoney() * task.getMultiple() + "创世币");
            }
            // A new listener is attached on every bind, replacing the one from the row's previous
            // item, so a click always refers to the current task and Intent.
            holder.itemView.setOnClickListener(new TaskClickListener(this, task, intent));
            // This runs after the setup above, so such rows still get a listener but are not
            // visible to click.
            if (task.getType() > 11) {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            // Hidden rows keep their old contents and listener; only their visibility changes.
            holder.itemView.setVisibility(View.GONE);
        }
    }
}
