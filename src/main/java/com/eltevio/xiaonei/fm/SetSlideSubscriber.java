/*
 * Handles the slide-change response for FmDetailActivity. The loading dialog is hidden on every
 * outcome, and only a successful response copies value into the slide flag of postDetails.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * The result of setting (true) or clearing the post as a slide.
 */
class SetSlideSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;
    final boolean value;

    SetSlideSubscriber(FmDetailActivity activity, boolean value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onNext(ResultApi api) {
        activity.loadingDialog.hideLoading();
        if (api.isRet()) {
            // On failure the local flag stays as it was, e.g. value true with ret false leaves
            // slide_post unchanged.
            activity.postDetails.setSlide_post(value);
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
        activity.loadingDialog.hideLoading();
        activity.showToast(exception.getErrorMsg());
    }
}
