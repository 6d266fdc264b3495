/*
 * Shows the community's coin tasks in a three-column grid of header cells and task cells, and
 * opens the owner's settings. initViews builds the title rows and registers one view adapter per
 * item class, and loadData asks for the user's info and the reward config, each reply handled by
 * its own subscriber. A "refresh" OCCoinTasksEvent, posted when the settings are saved, reloads
 * the config 1.5 s later. The activity is registered on EventBus from initViews until onDestroy.
 */
package com.eltevio.xiaonei.occoin;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.eltevio.dgc.entity.event.OCCoinTasksEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.occoin.task.NormalTaskListAdapter;
import com.eltevio.xiaonei.occoin.task.TaskHeader;
import com.eltevio.xiaonei.occoin.task.TaskListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

/**
 * The community's coin tasks in rows of three, daily tasks first; the owner's settings link.
 */
public class TasksActivity extends BaseFragmentActivity {
    MultiTypeAdapter adapter;
    /**
     * Everything the grid shows, header cells and task cells alike, in display order.
     */
    ChannelDataList items = new ChannelDataList();
    LoginAutoApi loginAutoApi;
    ArrayList<OCCoinRewardConfigApi.TasksEntity> mainTasks = new ArrayList<>();
    ArrayList<OCCoinRewardConfigApi.TasksEntity> otherTasks = new ArrayList<>();
    ArrayList<TaskHeader> mainTasksHeader = new ArrayList<>();
    ArrayList<TaskHeader> otherTasksHeader = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_tasks);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_activity_tasks_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_activity_tasks_setting).setOnClickListener(new SettingClickListener(this));
        // A title fills a row of three cells: the title and two blank ones.
        mainTasksHeader.add(new TaskHeader("每日任务"));
        otherTasksHeader.add(new TaskHeader("创世任务"));
        for (int i = 0; i < 2; i++) {
            mainTasksHeader.add(new TaskHeader());
            otherTasksHeader.add(new TaskHeader());
        }
        adapter = new MultiTypeAdapter(items);
        // Items are drawn by class: TaskHeader cells, titles and blanks, by NormalTaskListAdapter,
        // and tasks, including the blank type-0 padding tasks, by TaskListAdapter.
        adapter.register(TaskHeader.class, new NormalTaskListAdapter());
        adapter.register(OCCoinRewardConfigApi.TasksEntity.class, new TaskListAdapter());
        RecyclerView tasksList = (RecyclerView) findViewById(R.id.rv_activity_tasks);
        // 15 dp between cells, converted to pixels for this screen's density.
        tasksList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 15.0F), 1));
        // Three columns; title rows of three cells and padded task groups keep each group starting
        // on a new row.
        tasksList.setLayoutManager(new GridLayoutManager(this, 3));
        tasksList.setAdapter(adapter);
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Two independent requests, each bound to the activity's lifecycle.
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not").compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new LoginAutoSubscriber(this));
        refreshTasks();
    }

    /**
     * Fetches the config again; loadData calls it, and the refresh event schedules a later call.
     */
    final void refreshTasks() {
        ApiClient.getCoinService().getRewardConfig().compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new RewardConfigSubscriber(this));
    }

    /** Blank tasks (type 0) after the last one, so that the next title starts a row. */
    Collection<?> padToMultipleOfThree(ArrayList<OCCoinRewardConfigApi.TasksEntity> tasks) {
        // Adds at most two blanks: 7 tasks get 2 (7 to 9), 9 tasks get none, 0 tasks stay empty.
        // The list passed in is changed in place and returned as is.
        while (tasks.size() % 3 != 0) {
            tasks.add(new OCCoinRewardConfigApi.TasksEntity());
        }
        return tasks;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCCoinTasksEvent event) {
        if ("refresh".equals(event.action)) {
            // Waits 1.5 s on the main thread before reloading; a new worker is created for each
            // event.
            AndroidSchedulers.mainThread().createWorker().schedule(new RefreshTasksAction(this), 1500, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
