/*
 * Handles the response to the tag-attach request that LabelEntitySubscriber starts, and reaches
 * the activity through that owner.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class ResultSubscriber  extends Subscriber{
  final LabelEntitySubscriber owner;
  ResultSubscriber(LabelEntitySubscriber owner){
    this.owner=owner;
  }
  @Override
  public void onNext(Object o) {
    handleResult((ResultApi)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable throwable) {
    owner.activity.showToast(throwable.getMessage());
  }

  public void handleResult(ResultApi api){
    // Both outcomes show the server message as a toast, but only success reloads the tag list, so
    // a failed attach leaves the grid unchanged.
    if (!api.isRet()) {
      owner.activity.showToast(api.msg);
    } else {
      owner.activity.showToast(api.msg);
      owner.activity.loadTagList();
    }
  }
}
