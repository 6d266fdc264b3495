/*
 * On pull-to-refresh, resets offset so PublishTasksCallback builds a fresh adapter, shows the
 * loading dialog that loadData does not show, then reloads.
 */
package com.eltevio.xiaonei.reward.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import selnotia.zhuanlingqian.R;

class PublishRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
  final MyPublishRewardTasksFragment fragment ;

  PublishRefreshListener(MyPublishRewardTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.offset = 0 ;
    fragment.loadingDialog.showLoading(fragment.getResources().getString(R.string.oc_loading));
    fragment.loadData() ;

  }
}
