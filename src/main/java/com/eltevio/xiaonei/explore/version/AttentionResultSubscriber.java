/*
 * Handles the server reply to a follow request on the personal info screen. A successful result
 * closes the loading dialog, shows the server message, reloads the user info and posts an
 * AttentionEvent on the default EventBus. A failed result or an ApiException shows its message in
 * the loading dialog instead.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.AttentionEvent;

import org.greenrobot.eventbus.EventBus;

class AttentionResultSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    AttentionResultSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException ex) {
        activity.loadingDialog.showError(ex.getErrorMsg());
    }

    @Override
    public void onNext(Object o) {
        handleAttentionResult((ResultApi) o);
    }

    public void handleAttentionResult(ResultApi attentionResultApi) {
        if (attentionResultApi.isRet()) {
            activity.loadingDialog.dismissLoading();
            activity.showToast(attentionResultApi.msg);
            activity.loadUserInfo();
            EventBus.getDefault().post(new AttentionEvent("isAttention"));
        } else {
            activity.loadingDialog.showError(attentionResultApi.msg);
        }
    }
}
