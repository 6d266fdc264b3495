/*
 * Handles FmDetailActivity's delete response. isRequesting is cleared on every outcome and the
 * server's message is shown even on success. The screen closes only when ret is true.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * The result of deleting the post: the server's message; a deleted post's screen closes.
 */
class ReportSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;

    ReportSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        // Cleared first so that a new request can be sent after either outcome.
        activity.isRequesting = false;
        activity.showToast(api.getMsg());
        if (api.isRet()) {
            activity.finish();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        activity.isRequesting = false;
        activity.showToast(exception.getErrorMsg());
    }
}
