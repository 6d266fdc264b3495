/*
 * Handles the recommendation-change response for FmDetailActivity. The progress dialog is hidden
 * on every outcome, and on success isRecommended becomes the opposite of value.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * The result of cancelling (true) or setting the post's recommendation.
 */
class UnsetSlideSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;
    final boolean value;

    UnsetSlideSubscriber(FmDetailActivity activity, boolean value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onNext(ResultApi api) {
        activity.progressDialog.hideLoading();
        if (api.isRet()) {
            // Inverted: value true, a cancel, leaves isRecommended false, and value false sets it
            // true; a failure keeps the old state.
            activity.isRecommended = !value;
            activity.showToast("设置成功！");
        } else {
            activity.showToast(api.getMsg());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        activity.progressDialog.hideLoading();
        activity.showToast(exception.getErrorMsg());
    }
}
