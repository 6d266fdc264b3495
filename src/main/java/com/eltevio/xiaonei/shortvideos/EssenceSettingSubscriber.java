/*
 * Reports the essence setting request through the activity's shared progress dialog: the result
 * message or the exception message is shown in that dialog, and completion dismisses it.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * Same behaviour as TopSettingSubscriber, for the essence setting request.
 */
class EssenceSettingSubscriber extends Subscriber {
    final ShortVideoDetailActivity activity;

    EssenceSettingSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // RxJava calls onCompleted after onNext but not after onError, so an error message is left
        // showing because this class never dismisses it then.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.showResult(e.getMessage());
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            activity.progressDialog.showResult("设置成功！");
        } else {
            activity.progressDialog.showResult(resultApi.msg);
        }
    }
}
