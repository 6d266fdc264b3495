/*
 * Shows the user's published reward tasks in a paged, pull-to-refresh list. initView wires the
 * views and starts the first load. loadData asks for 15 tasks from offset, and
 * PublishTasksCallback creates or extends the adapter and advances offset. No adapter is set until
 * the first successful reply. loadData does not show the loading dialog, so callers that want it
 * show it first.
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
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.view.WrapLinearLayoutManager;
import com.eltevio.xiaonei.reward.task.adapter.MyPublishTasksAdapter;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

public class MyPublishRewardTasksFragment extends BaseFragment {
  SwipeRefreshLayout refreshLayout ;
  RecyclerView recyclerView ;
  /**
   * Null until PublishTasksCallback receives a first page; every offset-zero reply replaces it
   * with a new adapter.
   */
  MyPublishTasksAdapter adapter ;
  /**
   * Number of tasks received so far and start position of the next request; zero makes the next
   * reply build a new adapter.
   */
  int offset ;
  LoadingDialog loadingDialog ;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_publish_reward_tasks;
  }

  public static MyPublishRewardTasksFragment newInstance() {
    return new MyPublishRewardTasksFragment();
  }
  @Override
  public void initView(View view) {
    loadingDialog = new LoadingDialog(getHostContext());
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_fragment_my_publish_reward_tasks);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_red_light, android.R.color.holo_orange_light) ;
    refreshLayout.setOnRefreshListener(new PublishRefreshListener(this));
    recyclerView = (RecyclerView) view.findViewById(R.id.rv_fragment_fragment_my_publish_reward_tasks);
    recyclerView.setLayoutManager(new WrapLinearLayoutManager(getHostContext(),LinearLayoutManager.VERTICAL,false));
    recyclerView.setOnScrollListener(new PublishLoadMoreListener());
    // This first load runs without the loading dialog; only the refresh and scroll paths show it.
    loadData();
  }

  /**
   * Requests up to 15 published tasks from offset and hands the reply to a new
   * PublishTasksCallback.
   */
  final void loadData(){
    ApiClient.getPostService().getMyPublishedTasks(UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getUserId(), offset, 15)
          .compose(RxSchedulers.applySchedulers())
          .compose(bindToLifecycle())
          .subscribe(new PublishTasksCallback(this));
  }

  @Override
  public void lazyLoad() {

  }

  @Override
  public ListView getListView() {
    return null;
  }
  /**
   * Fires a next-page load once per item count, when the last item becomes fully visible, and
   * shows the loading dialog before each such load.
   */
  class PublishLoadMoreListener extends RecyclerView.OnScrollListener{
    private LinearLayoutManager layoutManager;
    private int itemCount ;
    private int lastVisiblePosition;
    private int lastLoadedCount =  -1 ;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
        layoutManager =  (LinearLayoutManager)recyclerView.getLayoutManager();
        itemCount = layoutManager.getItemCount() ;
        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        Logger.debug("itemCount==" + itemCount+"lastPosition==" + lastLoadedCount);
        // load the next page once the last item is fully visible, only once per item count
        if (lastLoadedCount != itemCount ) {
          if (lastVisiblePosition == itemCount -1){
            lastLoadedCount = itemCount ;
            // Skipped while offset is zero, when no page has arrived or a refresh reply is still
            // pending.
            if (offset != 0) {
              loadingDialog.showLoading(getResources().getString(R.string.oc_loading));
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
