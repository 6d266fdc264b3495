/*
 * First step of adding a user label. When the label response succeeds, its tag id is sent in a
 * second request, setUserTag, on the schedulers from RxSchedulers, and that result goes to an
 * AddLabelSubscriber built with this subscriber. Here pageNum and pageSize are only forwarded to
 * that request.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;

import rx.Subscriber;

class LabelEntitySubscriber extends Subscriber<Object> {
    final SettingPersonalInterestActivity activity;
    final int pageNum;
    final int pageSize;

    LabelEntitySubscriber(SettingPersonalInterestActivity activity, int pageNum, int pageSize) {
        this.activity = activity;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public void onNext(Object object) {
        handleLabelEntity((LabelEntity) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.showToast(e.getMessage());
    }

    public void handleLabelEntity(LabelEntity labelEntity) {
        if (labelEntity.isRet()) {
            ApiClient.getApiService().setUserTag(labelEntity.getTag_id(), this.pageNum, this.pageSize).compose(RxSchedulers.applySchedulers()).subscribe(new AddLabelSubscriber(this));
        } else {
            this.activity.showToast(labelEntity.msg);
        }
    }
}
