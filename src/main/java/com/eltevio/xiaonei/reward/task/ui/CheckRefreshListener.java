/*
 * Handles pull-to-refresh on the check list by resetting offset to zero, showing the loading
 * dialog and reloading. The zero offset makes CheckTasksCallback replace the adapter contents
 * instead of appending.
 */
package com.eltevio.xiaonei.reward.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import selnotia.zhuanlingqian.R;

class CheckRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final RewardTasksCheckFragment fragment ;

    CheckRefreshListener(RewardTasksCheckFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
      fragment.offset = 0 ;
      fragment.loadingDialog.showLoading(this.fragment.getString(R.string.oc_loading));
      fragment.loadData();
  }
}
