/*
 * Shows the current user's received reward tasks in a paged, pull-to-refresh list. initView wires
 * a RecyclerView to a MultiTypeAdapter over a shared ChannelDataList and starts the first load.
 * loadData asks for 15 tasks from the current offset with the current status filter, and
 * GetTasksCallback writes the reply back into tasks and offset. Refresh, a "change_status"
 * TaskStatusEvent and scrolling to the end all reload through loadData; the first two reset offset
 * to zero first. The fragment registers on the default EventBus in initView and unregisters in
 * onDestroy.
 */
package com.eltevio.xiaonei.reward.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.MyWorkGetTasksApi;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.eltevio.xiaonei.reward.task.event.TaskStatusEvent;
import com.eltevio.xiaonei.reward.task.mytasks.MyTasksAdapter;
import com.eltevio.xiaonei.reward.task.mytasks.TaskTypeAdapter;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGetRewardTasksFragment extends BaseFragment {

  SwipeRefreshLayout refreshLayout ;
  private RecyclerView recyclerView ;
  /**
   * Start position of the next request, advanced by GetTasksCallback; zero means the next reply
   * replaces the list instead of appending.
   */
  int offset ;
  /**
   * Status filter sent with every request; stays -1 until a TaskStatusEvent sets it.
   */
  private int status = -1 ;
  MultiTypeAdapter adapter ;
  /**
   * Backing list shared with the adapter and GetTasksCallback; after a first page it holds a
   * String header at index 0, then the tasks.
   */
  ChannelDataList tasks ;
  LoadingDialog loadingDialog ;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_get_reward_tasks;
  }

  public static MyGetRewardTasksFragment newInstance(){
    return new MyGetRewardTasksFragment();
  }
  @Override
  public void initView(View view) {
    loadingDialog = new LoadingDialog(getHostContext());
    tasks = new ChannelDataList() ;
     adapter = new MultiTypeAdapter(tasks);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_my_get_reward_tasks);
    recyclerView =(RecyclerView) view.findViewById(R.id.rv_fragment_my_get_reward_tasks) ;
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_red_light, android.R.color.holo_orange_light) ;
    refreshLayout.setOnRefreshListener(new GetTasksRefreshListener(this));
    // Items are bound by class: the String header through TaskTypeAdapter and each task through
    // MyTasksAdapter.
    adapter.register(String.class, new TaskTypeAdapter());
    adapter.register(MyWorkGetTasksApi.MyWorkGetTask.class, new MyTasksAdapter());
    recyclerView.setLayoutManager(new WrapLinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL,false));
    recyclerView.setOnScrollListener(new GetLoadMoreListener());
    recyclerView.setAdapter(adapter);
    // Subscribes onEventMainThread to the default bus; onDestroy checks isRegistered before
    // unregistering.
    EventBus.getDefault().register(this);
    loadData();
  }

  /**
   * Shows the loading dialog, then requests up to 15 tasks from offset with the status filter and
   * hands the reply to a new GetTasksCallback. Because the dialog is shown here, refresh and
   * scroll loads get it without showing it themselves.
   */
  final void loadData() {
    loadingDialog.showLoading(getResources().getString(R.string.oc_loading));
    ApiClient.getPostService().getMySubTasks(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getUserId(), offset, 15 , status)
          .compose(RxSchedulers.applySchedulers())
          .compose(bindToLifecycle())
          .subscribe(new GetTasksCallback(this));
  }

  @Override
  public void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }
  /**
   * Left empty; the first load runs from initView.
   */
  @Override
  public void lazyLoad() {

  }

  /**
   * Returns null; this screen lists through a RecyclerView.
   */
  @Override
  public ListView getListView() {
    return null;
  }

  /**
   * Runs on the main thread. For "change_status" it stores the new status and resets offset, so
   * the reload replaces the list with tasks of that status; other actions are ignored. The action
   * must be non-null, since a switch on a null String throws.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TaskStatusEvent event) {
    switch (event.getAction()) {
      case "change_status":
        offset = 0 ;
        status = event.getStatus() ;
        loadData();
        break;
    }
  }

  /**
   * Triggers the next page when the last item becomes fully visible. lastLoadedCount keeps the
   * item count at the last trigger, so repeated callbacks at the same end fire once, and a new
   * page changes the count and re-arms it. Example: with 16 items (header plus 15), reaching
   * position 15 fires once and records 16.
   */
  class GetLoadMoreListener extends RecyclerView.OnScrollListener{

    private LinearLayoutManager layoutManager;
    private int itemCount ;
    private int lastVisiblePosition;
    private int lastLoadedCount =  -1 ;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // findLastCompletelyVisibleItemPosition needs a LinearLayoutManager; any other manager only
      // logs an error.
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        layoutManager =  (LinearLayoutManager)recyclerView.getLayoutManager();
        itemCount = layoutManager.getItemCount() ;
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        Logger.debug("itemCount==" + itemCount+"lastPosition==" + lastLoadedCount);
        // load the next page once the last item is fully visible, only once per item count
        if (lastLoadedCount != itemCount ) {
          if (lastVisiblePosition == itemCount -1){
            lastLoadedCount = itemCount ;
            // Offset zero means no page has arrived yet or a refresh reply is pending, so
            // scrolling does not start a second first-page request.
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
