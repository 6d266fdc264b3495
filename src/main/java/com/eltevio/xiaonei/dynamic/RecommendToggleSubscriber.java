/*
 * Handles the recommend request's reply: a success flips is_hot on the shown dynamic. The server
 * message is shown whether or not it succeeded; a failed call shows its error text instead.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

/** Recommend (recommended false) or cancel recommend (recommended true): flips the recommend flag on success; shows the message. */
class RecommendToggleSubscriber extends ApiSubscriber<ResultApi> {
    final DynamicDetailInfoActivity activity;
    final boolean recommended;

    RecommendToggleSubscriber(DynamicDetailInfoActivity activity, boolean recommended) {
        this.activity = activity;
        this.recommended = recommended;
    }

    @Override
    public void onNext(ResultApi result) {
        // Flipping rather than setting means the local flag changes only when the server confirms.
        if (result.isRet()) {
            activity.dynamicDetail.is_hot = !activity.dynamicDetail.is_hot;
        }
        activity.showToast(result.msg);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
    }

    /**
     * Left empty: onNext and onError already did all the work.
     */
    @Override
    public void onCompleted() {
    }
}
