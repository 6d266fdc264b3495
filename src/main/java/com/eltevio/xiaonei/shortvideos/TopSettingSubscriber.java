/*
 * The dialog shows a fixed success text on success, the server message otherwise, and the
 * exception message on error. Completion dismisses it, and because RxJava does not call
 * onCompleted after onError, an error message is left showing.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * Reports the outcome of the top setting in the shared progress dialog.
 */
class TopSettingSubscriber extends Subscriber {
    final ShortVideoDetailActivity activity;

    TopSettingSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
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
