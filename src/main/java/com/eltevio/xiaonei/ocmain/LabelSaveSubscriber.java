/*
 * Takes the reply to a label request. When it succeeds, it sends a set-tag request for the
 * returned tag id with the stored page index and size, and hands that reply to
 * LabelSaveResultSubscriber. Failures and stream errors only show a toast.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LabelEntity;

class LabelSaveSubscriber extends rx.Subscriber {
    final MyLabelsActivity activity;
    final int pageIndex;
    final int pageSize;

    LabelSaveSubscriber(MyLabelsActivity activity, int pageIndex, int pageSize) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onNext(Object o) {
        checkLabelResult((LabelEntity) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    public void checkLabelResult(LabelEntity entity) {
        if (!entity.isRet()) {
            activity.showToast(entity.msg);
        } else {
            // The follow-up request runs with the schedulers from RxSchedulers, and its result
            // subscriber reaches the activity through this object.
            ApiClient
                    .getApiService()
                    .setUserTag(entity.getTag_id(), pageIndex, pageSize)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new LabelSaveResultSubscriber(this));

        }
    }
}
