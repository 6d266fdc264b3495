/*
 * Fills the tag grid of ExploreOperationTagActivity from a label list response. Each accepted
 * response replaces the activity's adapter with a new OperationTagAdapter over the returned list,
 * so the grid shows the latest fetch rather than adding to old contents.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.eltevio.xiaonei.explore.version.adapter.OperationTagAdapter;

import rx.Subscriber;

class LabelsSubscriber extends Subscriber{
  final ExploreOperationTagActivity activity;

  LabelsSubscriber(ExploreOperationTagActivity activity){
    this.activity=activity;
  }

  @Override
  public void onNext(Object o) {
    showLabels((ShequnLabelsApi)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable throwable) {
    activity.showToast(throwable.getMessage());
  }

  public void showLabels(ShequnLabelsApi api){
    if (!api.isRet()) {
      // A failed response that carries the no-data message is still used as a result, so the grid
      // is rebuilt from whatever list came back. Any other failure only shows a toast.
      if ("没有数据".equals(api.msg)) {
        activity.tagAdapter = new OperationTagAdapter(activity.getContext(), activity.getSupportFragmentManager(),
                api.getList());
        // Setting the new adapter on the grid is what swaps its contents; the notify call then
        // runs on that new adapter.
        activity.gridView.setAdapter(activity.tagAdapter);
        activity.tagAdapter.notifyDataSetChanged();
      } else {
        activity.showToast(api.getMsg());
      }
    } else {
      activity.tagAdapter = new OperationTagAdapter(activity.getContext(), activity.getSupportFragmentManager(),
              api.getList());
      activity.gridView.setAdapter(activity.tagAdapter);
      activity.tagAdapter.notifyDataSetChanged();
    }

  }
}
