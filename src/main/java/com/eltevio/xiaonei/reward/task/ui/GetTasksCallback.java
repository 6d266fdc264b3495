/*
 * Applies the received-tasks reply to MyGetRewardTasksFragment. It hides loading, stops refreshing
 * and shows the server message on failure. On success it fills the shared tasks list that the
 * MultiTypeAdapter renders. A first page (offset 0) rebuilds the list with a header item before
 * the tasks, and later pages append.
 */
package com.eltevio.xiaonei.reward.task.ui;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.MyWorkGetTasksApi;

class GetTasksCallback extends ApiSubscriber {
  final MyGetRewardTasksFragment fragment;
  GetTasksCallback(MyGetRewardTasksFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNext(Object o) {
      MyWorkGetTasksApi api = (MyWorkGetTasksApi) o ;
      handleTasks(api);
  }

  @Override
  protected void onError(ApiException e) {
    fragment.loadingDialog.hideLoading();
    fragment.showToast(e.getErrorMessage());
    if (fragment.refreshLayout.isRefreshing()){
      fragment.refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onCompleted() {
    fragment.loadingDialog.hideLoading();
  }

  public void handleTasks(MyWorkGetTasksApi api){
    fragment.loadingDialog.hideLoading();
    if (fragment.refreshLayout.isRefreshing()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    if(!api.isRet()){
      fragment.showToast(api.msg);
    }else{
      if(fragment.offset==0){
        fragment.tasks.clear();
        // the String item is bound by TaskTypeAdapter as the list header
        fragment.tasks.add("");
        fragment.tasks.addAll(api.getSub_tasks());
        fragment.adapter.notifyDataSetChanged();
      }else{
        fragment.tasks.addAll(api.getSub_tasks());
        fragment.adapter.notifyDataSetChanged();
      }
      // Offset counts tasks only, not the header: two pages of 15 give offset 30 while the list
      // holds 31 items.
      fragment.offset += api.getSub_tasks().size();
    }
  }
}
