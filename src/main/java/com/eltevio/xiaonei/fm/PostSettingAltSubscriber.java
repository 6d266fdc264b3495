/*
 * Reports the result of a post setting request through activity.progressDialog. onNext shows
 * either the success text or the server message, and onError shows the stream error's message.
 * onCompleted hides the loading indicator; it does not run after an error.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class PostSettingAltSubscriber extends Subscriber<ResultApi> {
    final FmDetailActivity activity;

    PostSettingAltSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handleSetAltResult(api);
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.showResult(e.getMessage());
    }

    public void handleSetAltResult(ResultApi api) {
        if (api.isRet()) {
            activity.progressDialog.showResult("设置成功！");
        } else {
            // api.msg is shown as returned, with no fallback text.
            activity.progressDialog.showResult(api.msg);
        }
    }
}
