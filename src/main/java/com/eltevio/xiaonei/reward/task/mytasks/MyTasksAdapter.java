/*
 * Renders the user's claimed reward tasks in a RecyclerView through BaseChannelAdapter, which
 * calls createViewHolder and then bindViewHolder. Binding loads the first image of the task, then
 * fills a deadline badge, title, claim time, reward amount and a status line, and shows or hides
 * the submit label. The context is captured when the first holder is created and is shared with
 * TaskClickListener. That listener opens the task's work screen when a row is tapped.
 */
package com.eltevio.xiaonei.reward.task.mytasks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.MyWorkGetTasksApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTasksAdapter extends BaseChannelAdapter {
    /**
     * The formatters are reused across binds and use the device's default locale and time zone;
     * endTimeFormat yields text like 03月05日14:30.
     */
    private SimpleDateFormat endTimeFormat = new SimpleDateFormat("MM月dd日HH:mm");
    private SimpleDateFormat createTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Stays null until createHolder runs; TaskClickListener reads it directly to start the
     * activity.
     */
    Context context;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items must be MyWorkGetTask and holders TaskViewHolder, or the casts throw
        // ClassCastException.
        bindTask((TaskViewHolder) holder, (MyWorkGetTasksApi.MyWorkGetTask) item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected TaskViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new TaskViewHolder(inflater.inflate(R.layout.my_get_reward_tasks, parent, false));
    }

    protected void bindTask(@NonNull TaskViewHolder holder, @NonNull final MyWorkGetTasksApi.MyWorkGetTask item) {
        // Only the first id of the comma-separated list is shown; "a,b" gives "a", and a string
        // without commas is used whole.
        String[] imageId = item.getImg_ids().split(",");
        String imgUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, imageId[0], 500, 500, false, AppConfig.getInstance().getHost(),
                AppConfig.getInstance().getPort(), AppConfig.getInstance().getScheme(), AppConfig.getInstance().getImgHost(), AppConfig.getInstance().getImgPath(),
                AppConfig.getInstance().getImgQuality(), AppConfig.getInstance().getImgSuffix(), AppConfig.getInstance().getImgFormat(),
                AppConfig.getInstance().getImgVersion(), AppConfig.getInstance().getImgSalt(), AppConfig.getInstance().getImgKey(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.display(context, imgUrl, holder.icon);
        // Status 2 gets a grey "已结束" badge; every other status gets a blue badge with the
        // deadline.
        if (item.getStatus() == 2) {
            holder.timeText.setBackgroundColor(context.getResources().getColor(R.color.color_e6e6e6));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.normal_gray_666666));
            holder.timeText.setText("已结束");
        } else {
            holder.timeText.setBackgroundColor(context.getResources().getColor(R.color.oc_blue));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.white));
            // Times are stored in seconds; the long literal keeps the ×1000 in long arithmetic, so
            // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
            Date date = new Date(item.getEnd_time() * 1000L);
            holder.timeText.setText("截止" + endTimeFormat.format(date));
        }
        holder.titleText.setText(item.getTask_title());
        Date date = new Date(item.getCreate_time() * 1000L);
        holder.receiveTimeText.setText("领取时间：" + createTimeFormat.format(date));
        holder.moneyText.setText(item.getSub_money() + "元");
        // The status codes map as 4 completed, 2 expired, 1 awaiting review, and any other value
        // unfinished. Each branch sets text, colour and the submit label's visibility, because
        // recycled holders would otherwise keep the previous row's state.
        if (item.getStatus() == 4) {
            holder.statusText.setText("已完成，获得" + item.getSub_money() + "元收入");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.green_19CA14));
            holder.submitText.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            holder.statusText.setText("已过期");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.normal_gray_666666));
            holder.submitText.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            holder.statusText.setText("待审核");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.normal_gray_666666));
            holder.submitText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setText("未完成");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.normal_gray_666666));
            holder.submitText.setVisibility(View.VISIBLE);
        }
        // A new listener per bind keeps the click bound to this row's current task.
        holder.rootView.setOnClickListener(new TaskClickListener(this, item));
    }

    /**
     * Looks up the row's views once per inflated layout; rootView is the whole row, which takes
     * the click.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView timeText;
        private TextView titleText;
        private TextView receiveTimeText;
        private TextView moneyText;
        private TextView statusText;
        private TextView submitText;
        private View rootView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_my_get_reward_tasks_icon);
            timeText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_time);
            titleText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_title);
            receiveTimeText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_get_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_money);
            statusText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_status);
            submitText = (TextView) itemView.findViewById(R.id.tv_my_get_reward_tasks_submit);
        }
    }
}
