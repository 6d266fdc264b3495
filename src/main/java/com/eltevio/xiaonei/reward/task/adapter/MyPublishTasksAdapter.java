/*
 * Binds a RecyclerView of tasks published by the current user. Each row loads two images through
 * ImageUrlBuilder and ImageLoader: the publisher's picture and the first of the task's
 * comma-separated image ids. It then styles the time label by task status, fills in counts and
 * amounts computed with MoneyUtil, and fills a tag grid from a semicolon-separated tag string.
 * addTasks appends to the list passed to the constructor. PublishTaskClickListener later reads the
 * context captured in onCreateViewHolder to start the detail screen.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.MyWorkPublishTasksApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.explore.version.adapter.ServiceTagAdapter;
import com.eltevio.xiaonei.ocmain.util.MoneyUtil;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 赚零钱任务发布列表
 */
public class MyPublishTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");
    /**
     * Kept by reference and may be null; getItemCount then reports 0 and addTasks discards its
     * input.
     */
    private ArrayList<MyWorkPublishTasksApi.MyWorkPublishTask> tasks;
    private ServiceTagAdapter tagAdapter;

    public MyPublishTasksAdapter(ArrayList<MyWorkPublishTasksApi.MyWorkPublishTask> tasks) {
        this.tasks = tasks;
    }

    public void addTasks(ArrayList<MyWorkPublishTasksApi.MyWorkPublishTask> tasks) {
        // With a null backing list the new tasks are dropped, but the adapter is still refreshed.
        if (this.tasks != null) {
            this.tasks.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    /**
     * Package-visible so PublishTaskClickListener can start activities with it; reassigned on
     * every onCreateViewHolder.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_publish_reward_tasks_item, viewGroup, false);
        return new PublishTaskViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PublishTaskViewHolder holder = (PublishTaskViewHolder) viewHolder;
        MyWorkPublishTasksApi.MyWorkPublishTask task = tasks.get(i);

        String url;
        // Publisher picture URL, built from the task's user image plus session, device and
        // location values read from the AppConfig singleton.
        url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, task.getUser_img(),
            UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getUserId(),
            UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getDeviceId(),
            UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getAppVersion(),
            UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getDeviceModel(),
            UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(),
            UserHelper.AppConfig.getInstance().getLongitude(),
            Constants.XQ_INNER_VER, "YOUR_APP_KEY_NAME");
        ImageLoader.display(context, url, holder.icon);

        // Only the first id is used. split returns one element for a string with no comma, and one
        // empty element for an empty string, so imgIds[0] always exists for a non-null string.
        String[] imgIds = task.getImg_ids().split(",");
        url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url,
            imgIds[0], 500, 500, false,
            UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getUserId(),
            UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getDeviceId(),
            UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getAppVersion(),
            UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getDeviceModel(),
            UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(),
            UserHelper.AppConfig.getInstance().getLongitude(),
            Constants.XQ_INNER_VER, "YOUR_APP_KEY_NAME");
        ImageLoader.display(context, url, holder.avatar);

        // Status 3 gets the gray style; every other status gets the blue style and shows the end
        // time.
        if (task.getTask_status() == 3) {
            holder.time.setBackgroundColor(context.getResources().getColor(R.color.color_e6e6e6));
            holder.time.setTextColor(context.getResources().getColor(R.color.normal_gray_666666));
            holder.time.setText("");
        } else {
            holder.time.setBackgroundColor(context.getResources().getColor(R.color.oc_blue));
            holder.time.setTextColor(context.getResources().getColor(R.color.white));
            // The end time is in seconds; multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so an int value such as 2,000,000,000 does not overflow.
            Date d_pub = new Date(task.getEnd_time() * 1000L);
            holder.time.setText("" + dateFormat.format(d_pub));
        }

        holder.name.setText(task.getUser_name());
        holder.title.setText(task.getTask_title());
        // Total payout is computed by MoneyUtil from the task count, passed as a string, and the
        // unit price.
        holder.money.setText("" + MoneyUtil.calculateAmount("" + task.getTask_num(), task.getTask_price(), "") + "");
        holder.price.setText(task.getTask_price());
        // The remaining count is task_num minus acc_num; for example, 10 tasks with 4 accepted
        // gives 6.
        holder.totalMore.setText("" + task.getTask_num() + "" + (task.getTask_num() - task.getAcc_num()) + "");
        holder.numMore.setText(task.getRec_num() + "" + task.getAcc_num() + "" + MoneyUtil.calculateAmount(task.getAcc_num() + "", task.getTask_price(), "") + "");

        // Tags are split on ';' and empty pieces dropped, so "a;;b" becomes [a, b].
        String[] tagsArr = task.getTask_tags().split(";");
        ArrayList<String> tagList = new ArrayList<>();
        for (String tag : tagsArr) {
            if (!TextUtils.isEmpty(tag)) {
                tagList.add(tag);
            }
        }
        // A new ServiceTagAdapter is made per bind. The tagAdapter field holds only the one from
        // the latest bind, whichever row that was.
        tagAdapter = new ServiceTagAdapter(context, tagList);
        holder.tagsGrid.setAdapter(tagAdapter);

        // The listener captures this row's task object, so a tap opens the task bound at that
        // moment.
        holder.rootView.setOnClickListener(new PublishTaskClickListener(this, task));
    }

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }

    /**
     * Caches the row's child views; each cast requires the item layout to declare that id with
     * that view type.
     */
    class PublishTaskViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ShapeImageView icon;//商户Icon
        private ImageView avatar;//赚钱任务Icon
        private TextView time;//赚钱任务剩余时间
        private TextView name;//发布者名称
        private TextView money;//赚钱任务收益
        private TextView price;//赚钱任务单价
        private TextView totalMore;//剩余任务数量
        private TextView numMore;//已被领取数量
        private TextView title;//赚钱任务标题
        private XGridView tagsGrid;

        public PublishTaskViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = (ShapeImageView) itemView.findViewById(R.id.siv_my_publish_reward_tasks_item_icon);
            avatar = (ImageView) itemView.findViewById(R.id.iv_my_publish_reward_tasks_item_icon);
            time = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_time);
            name = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_name);
            money = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_money);
            price = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_price);
            totalMore = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_total_more);
            numMore = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_num_more);
            title = (TextView) itemView.findViewById(R.id.tv_my_publish_reward_tasks_item_title);
            tagsGrid = (XGridView) itemView.findViewById(R.id.xgv_my_publish_reward_tasks_item);
        }
    }
}
