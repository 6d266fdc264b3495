/*
 * Shows the outcome of a post setting request in activity.progressDialog: the success text or the
 * server message on a reply, and the exception message on error. onCompleted hides the loading
 * indicator only after a reply has been handled, never after onError.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class PostSettingSubscriber extends Subscriber<ResultApi> {
    final FmDetailActivity activity;

    PostSettingSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handleSetResult(api);
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.showResult(e.getMessage());
    }

    public void handleSetResult(ResultApi api) {
        if (api.isRet()) {
            activity.progressDialog.showResult("设置成功！");
        } else {
            // The server message is passed through unchanged, even if it is empty.
            activity.progressDialog.showResult(api.msg);
        }
    }

}
