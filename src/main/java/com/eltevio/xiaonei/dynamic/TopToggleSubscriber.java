/*
 * Handles the top request's reply: a success flips is_top on the shown dynamic. The server message
 * is shown either way, and a failed call shows its error text.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/** Top or cancel top ("zd"): flips the top flag on success, else shows the message. */
class TopToggleSubscriber extends ApiSubscriber<ResultApi> {
    final DynamicDetailInfoActivity activity;

    TopToggleSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi result) {
        // Toggling instead of setting lets one subscriber serve both top and cancel top.
        if (result.isRet()) {
            activity.dynamicDetail.is_top = !activity.dynamicDetail.is_top;
        }
        activity.showToast(result.msg);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }
}
