/*
 * Applies the published-tasks reply to MyPublishRewardTasksFragment. It hides loading, stops the
 * refresh spinner and shows the server message on failure. On success a first page (offset 0)
 * creates a new MyPublishTasksAdapter and attaches it to the RecyclerView. Later pages are
 * appended to the existing adapter.
 */
package com.eltevio.xiaonei.reward.task.ui;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.MyWorkPublishTasksApi;
import com.eltevio.xiaonei.reward.task.adapter.MyPublishTasksAdapter;

class PublishTasksCallback extends ApiSubscriber {
  final MyPublishRewardTasksFragment fragment ;
  PublishTasksCallback(MyPublishRewardTasksFragment fragment) {
    this.fragment = fragment ;
  }

  @Override
  public void onNext(Object o) {
      MyWorkPublishTasksApi api = (MyWorkPublishTasksApi) o ;
      handleTasks(api);
  }

  @Override
  protected void onError(ApiException e) {
    fragment.loadingDialog.hideLoading();
    fragment.showToast(e.getErrorMessage());
    if ( fragment.refreshLayout.isRefreshing()) {
      fragment.refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onCompleted() {
      fragment.loadingDialog.hideLoading();
  }
  public void handleTasks(MyWorkPublishTasksApi api){
    fragment.loadingDialog.hideLoading();
    if ( fragment.refreshLayout.isRefreshing()) {
      fragment.refreshLayout.setRefreshing(false);
    }
    if(!api.isRet()){
      fragment.showToast(api.msg);
    }else{
      if(fragment.offset==0) {
        fragment.adapter = new MyPublishTasksAdapter(api.getTask_lists());
        fragment.recyclerView.setAdapter(fragment.adapter);
      }else {
        // Relies on the adapter set by an earlier offset-zero reply.
        fragment.adapter.addTasks(api.getTask_lists());
      }
      // Example: pages of 15 and 7 tasks leave offset at 22, the start position of the next
      // request.
      fragment.offset += api.getTask_lists().size();
    }
  }
}
