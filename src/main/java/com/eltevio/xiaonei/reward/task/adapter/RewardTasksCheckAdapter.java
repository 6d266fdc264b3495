/*
 * Binds a RecyclerView of submissions made against one task, whose id is fixed at construction and
 * forwarded by RewardTasksCheckClickListener. setChecks replaces the backing list and addChecks
 * appends to it; both ignore null or empty input and still refresh. Each row shows the submitter's
 * picture, name, level and optional certification name, the update time when present, the pickup
 * and deadline dates, the submitted amount, and a status label colored by status code. Its check
 * button opens the submission in RewardTasksWorkActivity.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RewardTasksCheckApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 赚零钱任务提交列表
 */
public class RewardTasksCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Year-month-day hour:minute pattern with Chinese unit characters, used only for the update
     * time.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    /**
     * Created here and never reassigned. Callers' lists are copied in with addAll rather than
     * kept, so later changes to them do not reach the adapter.
     */
    private ArrayList<RewardTasksCheckApi.RewardTasksCheck> checks = new ArrayList<>();


    /**
     * Package-visible so RewardTasksCheckClickListener can pass it to the work screen.
     */
    String taskId;

    public RewardTasksCheckAdapter(String taskId) {
        this.taskId = taskId;
    }

    public void setChecks(ArrayList<RewardTasksCheckApi.RewardTasksCheck> checks) {
        // Clearing first means a null or empty argument leaves the adapter with no rows.
        this.checks.clear();
        if (checks != null && checks.size() > 0) {
            this.checks.addAll(checks);
        }
        notifyDataSetChanged();
    }

    public void addChecks(ArrayList<RewardTasksCheckApi.RewardTasksCheck> checks) {
        // Unlike setChecks, this keeps the rows already present and appends after them.
        if (checks != null && checks.size() > 0) {
            this.checks.addAll(checks);
        }
        notifyDataSetChanged();
    }

    /**
     * Package-visible so the click listener can start activities with it; set on every
     * onCreateViewHolder.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.reward_tasks_check, viewGroup, false);
        return new RewardTasksCheckViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RewardTasksCheckViewHolder holder = (RewardTasksCheckViewHolder) viewHolder;
        RewardTasksCheckApi.RewardTasksCheck check = checks.get(i);

        String url;
        // Submitter picture URL, built from the user image plus session, device and location
        // values read from the AppConfig singleton.
        url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, check.getUser_img(),
            UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getUserId(),
            UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getDeviceId(),
            UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getAppVersion(),
            UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getDeviceModel(),
            UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(),
            UserHelper.AppConfig.getInstance().getLongitude(),
            Constants.XQ_INNER_VER, "YOUR_APP_KEY_NAME");
        ImageLoader.display(context, url, holder.icon);

        // A non-null, non-empty certification name shows both the name and its image; otherwise
        // both are set to GONE so they take no space.
        if (check.getAuth_name() != null && !"".equals(check.getAuth_name())) {
            holder.avatarName.setText(check.getAuth_name());
            holder.avatarName.setVisibility(TextView.VISIBLE);
            holder.avatar.setVisibility(ImageView.VISIBLE);
        } else {
            holder.avatar.setVisibility(ImageView.GONE);
            holder.avatarName.setVisibility(ImageView.GONE);
        }
        holder.name.setText(check.getUser_name());
        // The level value from the submission is passed straight to the custom FlagLinearLayout.
        holder.flagLayout.setLevelView(check.getUser_level());


        // An update time of 0 hides the label instead of showing a 1970 timestamp.
        if (check.getUpdate_time() != 0) {//更新时间
            holder.submitTime.setVisibility(TextView.VISIBLE);
            // Seconds are multiplied by 1000L to get milliseconds in long arithmetic, which avoids
            // int overflow.
            Date d_pub = new Date(check.getUpdate_time() * 1000L);
            holder.submitTime.setText(dateTimeFormat.format(d_pub) + "");
        } else {
            holder.submitTime.setVisibility(TextView.GONE);
        }

        Date getDate = new Date(check.getCreate_time() * 1000L);
        holder.getTime.setText("" + dateFormat.format(getDate));
        holder.income.setText("" + check.getSub_money() + "");

        Date deadLine = new Date(check.getEnd_time() * 1000L);
        holder.deadTime.setText("" + dateFormat.format(deadLine));

        // Label color by status code: 4 green, 1 blue, 2 red, and any other value orange.
        if (check.getStatus() == 4) {//任务状态
            holder.status.setText("");
            holder.status.setTextColor(context.getResources().getColor(R.color.green_19CA14));
        } else if (check.getStatus() == 1) {
            holder.status.setText("");
            holder.status.setTextColor(context.getResources().getColor(R.color.oc_blue));
        } else if (check.getStatus() == 2) {
            holder.status.setText("");
            holder.status.setTextColor(context.getResources().getColor(R.color.red_E83535));
        } else {
            holder.status.setText("");
            holder.status.setTextColor(context.getResources().getColor(R.color.color_FF6600));
        }

        // Only the check button opens the submission; the rest of the row has no click handler.
        holder.check.setOnClickListener(new RewardTasksCheckClickListener(this,check));
    }

    @Override
    public int getItemCount() {
        // checks is set at declaration and never reassigned, so this always returns its size.
        return checks != null ? checks.size() : 0;
    }

    /**
     * Caches the row's child views; each cast requires the item layout to declare that id with
     * that view type.
     */
    class RewardTasksCheckViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ShapeImageView icon;//商户Icon
        private ImageView avatar;//商户认证头像
        private TextView name;//商户姓名
        private TextView avatarName;//商户认证名
        private TextView check;//查看
        private TextView submitTime;//提交任务时间
        private TextView getTime;//领取时间
        private TextView income;//收益
        private TextView deadTime;//截止时间
        private TextView status;//状态
        private FlagLinearLayout flagLayout;

        public RewardTasksCheckViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = (ShapeImageView) itemView.findViewById(R.id.siv_reward_tasks_check_icon);
            avatar = (ImageView) itemView.findViewById(R.id.iv_reward_tasks_check_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_name);
            avatarName = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_avatar);
            check = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_check);
            submitTime = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_submit_time);
            getTime = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_get_time);
            income = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_income);
            deadTime = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_dead_time);
            status = (TextView) itemView.findViewById(R.id.tv_reward_tasks_check_status);
            flagLayout = (FlagLinearLayout) itemView.findViewById(R.id.fll_reward_tasks_check);
        }
    }
}
