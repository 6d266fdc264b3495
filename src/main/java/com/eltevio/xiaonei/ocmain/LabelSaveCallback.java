/*
 * First step of adding a label. It receives the created tag entity and, on success, attaches that
 * tag id to the current app kind with a second request. The reply goes to LabelAddResultCallback,
 * which keeps this object as its parent to reach the activity.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;
import com.eltevio.dgc.util.config.AppConfig;

import rx.Subscriber;

class LabelSaveCallback extends Subscriber {
    final SettingShequnLabelActivity activity;

    LabelSaveCallback(SettingShequnLabelActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onNext(Object obj) {
        handleLabelEntity((LabelEntity) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        activity.showToast(th.getMessage());
    }

    public void handleLabelEntity(LabelEntity labelEntity) {
        if (!labelEntity.isRet()) {
            activity.showToast(labelEntity.msg);
            return;
        }
        // Schedulers come from RxSchedulers before subscribing. The constants 1, 1 are fixed for
        // every label added from this screen; the skills screen passes 2 as the second argument.
        ApiClient.getApiService().setShequnTag(labelEntity.getTag_id(), 1, 1, AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers()).subscribe(new LabelAddResultCallback(this));
    }
}
