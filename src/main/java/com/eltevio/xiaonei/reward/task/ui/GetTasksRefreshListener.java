/*
 * On pull-to-refresh, resets offset so GetTasksCallback rebuilds the list, then reloads. loadData
 * itself shows the loading dialog.
 */
package com.eltevio.xiaonei.reward.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class GetTasksRefreshListener implements  SwipeRefreshLayout.OnRefreshListener{
  final MyGetRewardTasksFragment fragment ;

  GetTasksRefreshListener(MyGetRewardTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.offset = 0 ;
    fragment.loadData() ;
  }
}
