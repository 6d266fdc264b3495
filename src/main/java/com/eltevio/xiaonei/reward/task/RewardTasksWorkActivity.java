/*
 * Shows the work area of a claimed reward task in one of two modes, chosen by an intent flag. In
 * check mode it hides the submit button, titles the screen as a review task, and loads check
 * details from the sub id, sub user id, access token and task id. Otherwise it titles the screen
 * as the submission area and loads the current user's sub-task bench for the task. Responses go to
 * WorkDetailsCallback or WorkDetailsWithStatusCallback, and EventBus notices reload the matching
 * data.
 */
package com.eltevio.xiaonei.reward.task;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;
import com.eltevio.xiaonei.reward.task.event.TaskNoticeEvent;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import java.text.SimpleDateFormat;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardTasksWorkActivity extends BaseFragmentActivity {
    private ImageView backView;
    private RecyclerView recyclerView;
    TextView submitView;
    TextView contentView;
    private TextView detailsView;
    TextView getTimeView;
    TextView deadTimeView;
    TextView statusView;
    private TextView typeView;
    TextView incomeView;

    LinearLayout submitLayout;

    private ChannelDataList workAdapter;
    private MultiTypeAdapter recyclerAdapter;

    LoadingDialog progressDialog;
    String taskId, subId;

    private String subId2;
    private String subUid;
    private boolean isFromCheck = false;


    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reward_tasks_work);
        // Status bar tinting applies from KitKat on. The title-bar color is used when a light
        // status bar is applied or dark mode is on; otherwise the tint is black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tint = new SystemBarTint(this);
            tint.setStatusBarTintEnabled(true);
            tint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true) || ThemeUtils.isDarkMode(this, true)) {
                tint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // Each id is null if its extra is missing. subId2 and subUid are sent only by
        // loadCheckDetails.
        taskId = getIntent().getStringExtra("task_id_RewardTasksWorkActivity");
        subId2 = getIntent().getStringExtra("sub_id_RewardTasksWorkActivity");
        subUid = getIntent().getStringExtra("sub_uid_RewardTasksWorkActivity");

        // Defaults to false, so a launch without the extra opens submit mode.
        isFromCheck = getIntent().getBooleanExtra("is_from_check_RewardTasksWorkActivity",false);
        // Created before either load request, so the show() calls always have a dialog.
        progressDialog = new LoadingDialog(getActivityContext());
        backView = (ImageView) findViewById(R.id.iv_activity_reward_tasks_work_back);
        backView.setOnClickListener(new WorkFinishListener(this));
        this.workAdapter = new ChannelDataList();
        // recyclerAdapter renders the entries held in workAdapter.
        this.recyclerAdapter = new MultiTypeAdapter(this.workAdapter);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activity_reward_tasks_work);

        submitView = (TextView) findViewById(R.id.tv_activity_reward_tasks_work_submit);
        submitView.setOnClickListener(new WorkSubmitClickListener(this));
        contentView = (TextView) findViewById(R.id.tv_activity_reward_task_work_content);
        detailsView = (TextView) findViewById(R.id.tv_activity_reward_task_work_details);
        getTimeView = (TextView) findViewById(R.id.tv_activity_reward_task_work_get_time);
        deadTimeView = (TextView) findViewById(R.id.tv_activity_reward_task_work_dead_time);
        statusView = (TextView) findViewById(R.id.tv_activity_reward_task_work_status);
        typeView = (TextView) findViewById(R.id.tv_activity_reward_task_work_type);
        incomeView = (TextView) findViewById(R.id.tv_activity_reward_task_work_income);

        submitLayout = (LinearLayout) findViewById(R.id.ll_activity_reward_task_work_submit);

        detailsView.setOnClickListener(new WorkDetailsClickListener(this));
        EventBus.getDefault().register(this);

        Logger.debug("isFromCheck=="+isFromCheck);
        if (isFromCheck) {
            // Check mode has no submission, so the button is removed from the layout rather than
            // just hidden.
            submitView.setVisibility(View.GONE);
            typeView.setText("审核任务");
            loadCheckDetails();
        } else {
            typeView.setText("交任务区");
            loadSubmitDetails();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads review data for one submission and passes it to WorkDetailsCallback.
     */
    private void loadCheckDetails() {
        progressDialog.show(getString(R.string.oc_loading));
        ApiClient.getPostService().getCheckDetails(subId2, subUid,UserHelper.AppConfig.getInstance().getAccessToken(),taskId).
                compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new WorkDetailsCallback(this));
    }

    /**
     * Loads the current user's work on taskId by app kind and user id and passes it to
     * WorkDetailsWithStatusCallback.
     */
    private void loadSubmitDetails() {
        progressDialog.show(getString(R.string.oc_loading));
        ApiClient.getPostService().getSubTaskBench(UserHelper.AppConfig.getInstance().getAppKind(),UserHelper.AppConfig.getInstance().getUserId(),taskId)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new WorkDetailsWithStatusCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from running on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskNoticeEvent event) {
        // Reloads submit details on submit_success whichever mode the screen is in; other texts
        // are ignored.
        switch (event.getText()) {
            case "submit_success":
                loadSubmitDetails();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskCheckEvent event) {
        // Reloads check details on check_success whichever mode the screen is in; other texts are
        // ignored.
        switch (event.getText()) {
            case "check_success":
                loadCheckDetails();
                break;
        }
    }
}
