/*
 * Receives the check-list reply for RewardTasksCheckFragment and writes it into that fragment's
 * state. It hides the loading dialog and stops the refresh spinner, then shows the server message
 * on failure. On success it replaces the adapter items when offset is zero and appends them
 * otherwise.
 */
package com.eltevio.xiaonei.reward.task.ui;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.RewardTasksCheckApi;

class CheckTasksCallback extends ApiSubscriber {
   final RewardTasksCheckFragment fragment ;
    CheckTasksCallback(RewardTasksCheckFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onNext(Object o) {
     RewardTasksCheckApi api = (RewardTasksCheckApi) o ;
     handleTasks(api);
  }

  @Override
  protected void onError(ApiException e) {
    fragment. loadingDialog.hideLoading();
    fragment.showToast(e.getErrorMessage());
    if (fragment.refreshLayout.isRefreshing()){
      fragment.refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onCompleted() {
    fragment.  loadingDialog.hideLoading();
  }

  public void handleTasks(RewardTasksCheckApi api){
    fragment. loadingDialog.hideLoading();
    if (fragment.refreshLayout.isRefreshing()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    if(!api.isRet()){
      fragment.showToast(api.msg);
    }else{
      if(fragment.offset==0){
        fragment.adapter.setChecks(api.getSub_tasks());
      }else{
        fragment.adapter.addChecks(api.getSub_tasks());
      }
      // Offset advances by the items received, so the next scroll load asks for the following
      // page. Example: a first page of 15 sets offset to 15, and an empty reply leaves it
      // unchanged.
      fragment.offset += api.getSub_tasks().size();
    }
  }
}
