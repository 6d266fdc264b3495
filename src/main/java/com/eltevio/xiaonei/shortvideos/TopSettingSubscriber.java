package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * Reports the outcome of the top setting in the shared progress dialog.
 */
class TopSettingSubscriber extends Subscriber {
    final ShortVideoDetailActivity activity;

    TopSettingSubscriber(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onCompleted() {
        // Completion dismisses the dialog, so the result text set in onNext may be hidden right
        // away.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable paramThrowable) {
        activity.progressDialog.showResult(paramThrowable.getMessage());
    }

    @Override
    public void onNext(Object paramObject) {
        handleResult((ResultApi) paramObject);
    }

    public void handleResult(ResultApi paramResultApi) {
        if (paramResultApi.isRet()) {
            activity.progressDialog.showResult("设置成功！");
        } else {
            activity.progressDialog.showResult(paramResultApi.msg);
        }
    }
}
