/*
 * Lists the sub tasks of one reward task, filtered by a status, in a paged, pull-to-refresh list.
 * onCreate reads the status and task id from the arguments given to newInstance. initView attaches
 * a RewardTasksCheckAdapter and registers for events, and lazyLoad performs the first load.
 * loadData requests 15 items from offset, and CheckTasksCallback replaces or appends them and
 * advances offset. Refresh, a "check_success" TaskCheckEvent and scrolling to the end all reload
 * through loadData.
 */
package com.eltevio.xiaonei.reward.task.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.RewardTasksCheckApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.eltevio.xiaonei.reward.task.adapter.RewardTasksCheckAdapter;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardTasksCheckFragment extends BaseFragment {
  SwipeRefreshLayout refreshLayout ;
  private RecyclerView recyclerView ;
  RewardTasksCheckAdapter adapter ;
  int offset ;
  /**
   * Filter sent with every request; the -1 default is overwritten from the "type" argument in
   * onCreate.
   */
  private int status = -1 ;
  LoadingDialog loadingDialog ;
  private ArrayList<RewardTasksCheckApi.RewardTasksCheck> checkedTasks = new ArrayList<>();
  /**
   * Read from the arguments; sent with every request and passed to the adapter.
   */
  private String taskId ;
  @Override
  public int getLayoutId() {
    return R.layout.fragment_reward_tasks_check;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments must be non-null, so create the fragment through newInstance with a Bundle
    // holding "type" and "task_id_RewardTasksCheckFragment"; a missing "type" reads as 0.
    status = getArguments().getInt("type");
    taskId = getArguments().getString("task_id_RewardTasksCheckFragment") ;
  }

  /**
   * Attaches the bundle as arguments, which onCreate reads for the filter and task id.
   */
  public static RewardTasksCheckFragment newInstance(Bundle bundle){
    RewardTasksCheckFragment fragment = new RewardTasksCheckFragment();
    fragment.setArguments(bundle);
    return fragment ;
  }
  @Override
  public void initView(View view) {
    loadingDialog = new LoadingDialog(getHostContext());
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_reward_tasks_check);
    recyclerView = (RecyclerView) view.findViewById(R.id.rv_fragment_reward_tasks_check);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_red_light, android.R.color.holo_orange_light);
    refreshLayout.setOnRefreshListener(new CheckRefreshListener(this));
    recyclerView.setLayoutManager(new WrapLinearLayoutManager(getHostContext(),LinearLayoutManager.VERTICAL,false));
    recyclerView.setOnScrollListener(new CheckLoadMoreListener());
    adapter = new RewardTasksCheckAdapter(taskId) ;
    recyclerView.setAdapter(adapter);
    // Checked first, since registering the same subscriber twice makes EventBus throw.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this) ;
    }
  }

  /**
   * Requests up to 15 sub tasks of taskId from offset with the status filter and hands the reply
   * to a new CheckTasksCallback. It shows no dialog itself; CheckRefreshListener shows one before
   * calling.
   */
  final void loadData(){
    ApiClient.getPostService().checkSubTask(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getUserId(), taskId, offset, 15, status)
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new CheckTasksCallback(this));
  }
  /**
   * First load with offset reset, so the reply replaces whatever the adapter holds.
   */
  @Override
  public void lazyLoad() {
    offset = 0 ;
    loadData();
  }

  @Override
  public ListView getListView() {
    return null;
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Runs on the main thread. For "check_success" it resets offset and reloads, so the list is
   * fetched again from the start; other texts are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TaskCheckEvent event) {
    switch (event.getText()) {
      case "check_success":
        offset = 0 ;
        loadData();
        break;
    }
  }
  /**
   * Loads the next page once per item count when the last item becomes fully visible, and skips
   * while offset is zero. Example: after a first page of 15, reaching position 14 records 15 and
   * requests from offset 15. Further scrolling at the end does nothing until the count changes.
   */
  class CheckLoadMoreListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private int itemCount;
    private int lastVisiblePosition;
    private int lastLoadedCount = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // findLastCompletelyVisibleItemPosition needs a LinearLayoutManager; any other manager only
      // logs an error.
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        itemCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        Logger.debug("itemCount==" + itemCount + "lastPosition==" + lastLoadedCount);
        // load the next page once the last item is fully visible, only once per item count
        if (lastLoadedCount != itemCount) {
          if (lastVisiblePosition == itemCount - 1) {
            lastLoadedCount = itemCount;
            if (offset != 0) {
              loadData();
            }
            Logger.debug("onScrolled");
          }
        }
      } else {
        Logger.error("onLoadMoreListener 只支持 LinearlayoutManager");
      }
    }
  }
}
