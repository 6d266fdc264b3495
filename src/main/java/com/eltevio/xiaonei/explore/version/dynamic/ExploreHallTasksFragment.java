/*
 * Shows reward tasks in a three-column grid, split into a daily section and an event section, each
 * led by a row of three headers whose first holds the title. initViews builds the headers and the
 * adapter, then requests user info for the settings boss check and the reward config.
 * RewardConfigSubscriber sorts the tasks into the two lists and rebuilds the grid. An EventBus
 * "refresh" event reloads the config after a delay. The fragment registers on EventBus in
 * initViews and unregisters in onDestroy.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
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
import selnotia.util.DensityUtil;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/*
 * 任务的fragment 分为每日任务和创世任务
 */
public class ExploreHallTasksFragment extends BaseFragment {
    private RecyclerView tasksList;
    private TextView settingsText;
    MultiTypeAdapter adapter;
    ChannelDataList items;
    /**
     * Filled by RewardConfigSubscriber with tasks of type 1 or 2; padWithPlaceholders may append
     * type-0 filler entries to this same list.
     */
    ArrayList<OCCoinRewardConfigApi.TasksEntity> dailyTasks = new ArrayList<>();
    /**
     * Tasks of any other type with a non-zero multiple; this section is not padded.
     */
    ArrayList<OCCoinRewardConfigApi.TasksEntity> eventTasks = new ArrayList<>();
    /**
     * Three headers per section fill exactly one grid row, so each section's tasks start on a
     * fresh row.
     */
    ArrayList<TaskHeader> dailyHeaders = new ArrayList<>();
    ArrayList<TaskHeader> eventHeaders = new ArrayList<>();
    LoginAutoApi loginInfo;

    public static ExploreHallTasksFragment newInstance() {
        return new ExploreHallTasksFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_hall_tasks;
    }

    @Override
    public void initViews(View view) {
        settingsText = (TextView) view.findViewById(R.id.tv_fragment_explore_hall_tasks);
        tasksList = (RecyclerView) view.findViewById(R.id.rv_fragment_explore_hall_tasks);
        // Pairs with the isRegistered check in onDestroy, which removes this registration.
        EventBus.getDefault().register(this);
        settingsText.setOnClickListener(new TasksSettingClickListener(this));
        for (int i = 0; i < 3; i++) {
            TaskHeader header;
            if (i == 0) {
                header = new TaskHeader("每日任务");
            } else {
                header = new TaskHeader();
            }
            dailyHeaders.add(header);
        }
        for (int i = 0; i < 3; i++) {
            TaskHeader header;
            if (i == 0) {
                header = new TaskHeader("创世任务");
            } else {
                header = new TaskHeader();
            }
            eventHeaders.add(header);
        }
        //初始化adapter
        items = new ChannelDataList();
        adapter = new MultiTypeAdapter(items);
        items.addAll(dailyHeaders);
        // On first setup the task lists are still empty, so only the headers show until the reward
        // config arrives.
        items.addAll(dailyTasks.size() % 3 == 0 ? dailyTasks : padWithPlaceholders(dailyTasks));
        items.addAll(eventHeaders);
        items.addAll(eventTasks);
        adapter.register(TaskHeader.class, new NormalTaskListAdapter());
        adapter.register(OCCoinRewardConfigApi.TasksEntity.class, new TaskListAdapter());
        adapter.register(TaskHeader.class, new NormalTaskListAdapter());
        adapter.register(OCCoinRewardConfigApi.TasksEntity.class, new TaskListAdapter());
        // 15 dp is converted to pixels for the grid spacing.
        tasksList.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getAttachedContext(), 15.0F), 1));
        tasksList.setLayoutManager(new GridLayoutManager(getAttachedContext(), 3));
        tasksList.setAdapter(adapter);
        // TasksSettingClickListener needs this user info and ignores clicks until it has been
        // stored.
        loadLoginInfo();
        loadRewardConfig();
    }

    @Override
    public void onLazyLoad() {

    }

    // Pads the list with empty entries so that it fills whole grid rows
    Collection<?> padWithPlaceholders(ArrayList<OCCoinRewardConfigApi.TasksEntity> tasks) {
        // The bound is re-read after every add, so the list grows to the next multiple of 3. A
        // list of 4 gets bounds 1, then 2, then 0 and ends at 6; a list of 5 also ends at 6.
        for (int i = 0; i < tasks.size() % 3; i++) {
            OCCoinRewardConfigApi.TasksEntity tasksEntity = new OCCoinRewardConfigApi.TasksEntity();
            tasksEntity.setType(0);
            tasks.add(tasksEntity);
        }
        // Returns the same list it was given, now changed in place.
        return tasks;
    }

    /**
     * Called at setup and from DelayedRefreshAction; RewardConfigSubscriber receives the response
     * and rebuilds the whole item list.
     */
    final void loadRewardConfig() {
        ApiClient.getCoinService()
                .getRewardConfig().compose(RxSchedulers.applySchedulers())
                .compose(lifecycleTransformer())
                .subscribe(new RewardConfigSubscriber(this));

    }


    private void loadLoginInfo() {
        // Fetches the current user's info by uid; LoginInfoSubscriber keeps it only when the
        // response reports success.
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not")
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleTransformer())
                .subscribe(new LoginInfoSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OCCoinTasksEvent event) {
        switch (event.action) {
            case "refresh":
                // Only the "refresh" action reacts; the reload is posted to a main-thread worker,
                // and other action strings do nothing.
                AndroidSchedulers.mainThread().createWorker().schedule(new DelayedRefreshAction(this), 1500, TimeUnit.MILLISECONDS);//延迟1500毫秒后刷新
                break;
            default:
                break;
        }
    }
}
