package com.eltevio.xiaonei.shortvideos;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * Same behaviour as TopSettingSubscriber, for the essence setting request.
 */
class EssenceSettingSubscriber extends Subscriber {
    final ShortVideoDetailActivity activity;

    EssenceSettingSubscriber(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onCompleted() {
        // Completion dismisses the dialog right after the result text is set.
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
