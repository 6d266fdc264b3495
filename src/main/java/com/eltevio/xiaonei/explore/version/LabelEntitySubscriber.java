/*
 * Receives the result of creating a label for ExploreOperationTagActivity. On success it starts a
 * second request, whose ResultSubscriber reloads the tag list.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;
import com.eltevio.dgc.util.config.AppConfig;

import rx.Subscriber;

/**
 * Once a label is created, it is attached with setShequnTag.
 */
class LabelEntitySubscriber extends Subscriber{
  final ExploreOperationTagActivity activity;

  LabelEntitySubscriber(ExploreOperationTagActivity activity){
    this.activity=activity;
  }

  @Override
  public void onNext(Object o) {
    addLabel((LabelEntity)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable throwable) {
    // Network or parse errors are shown as a toast with the exception message.
    activity.showToast(throwable.getMessage());
  }

  public void addLabel(LabelEntity entity){
    // A failed creation ends the chain here, and only the server message is shown.
    if (!entity.isRet()) {
      activity.showToast(entity.msg);
    } else {
      // The new tag id is sent with the fixed values 1 and 1 and the current app kind. Errors from
      // this call reach ResultSubscriber, not this class.
      ApiClient.getApiService().setShequnTag(entity.getTag_id(), 1, 1, AppConfig.getInstance().getAppKind())
              .compose(RxSchedulers.applySchedulers())
              .subscribe(new ResultSubscriber(this));
    }
  }
}
