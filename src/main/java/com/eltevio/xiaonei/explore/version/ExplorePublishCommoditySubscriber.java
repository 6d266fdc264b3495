/*
 * Handles the response to publishing a commodity from the tag screen. On success, it dismisses the
 * loading dialog, toasts the server message, posts a "publish_successful" SingleValue event and
 * finishes the screen. A failed response only toasts. The loading dialog is also dismissed in
 * onCompleted and on an API error.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.entity.api.PublishExploreCommodityApi;
import com.eltevio.xiaonei.explore.version.model.SingleValue;

import org.greenrobot.eventbus.EventBus;

class ExplorePublishCommoditySubscriber extends ApiSubscriber {
    final ExplorePublishCommodityTagActivity activity;

    ExplorePublishCommoditySubscriber(ExplorePublishCommodityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        PublishExploreCommodityApi api = (PublishExploreCommodityApi) o;
        handlePublishResult(api);
    }

    @Override
    protected void onError(ApiException apiException) {
        activity.loadingDialog.dismiss();
        activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        activity.loadingDialog.dismiss();
    }

    public void handlePublishResult(PublishExploreCommodityApi api) {
        // A failed response does not dismiss the dialog here; onCompleted does that when the
        // stream ends.
        if(!api.isRet()) {
            activity.showToast(api.getMsg());
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast(api.msg);
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive it.
            EventBus.getDefault().post(new SingleValue("publish_successful"));
            activity.finish();
        }
    }
}
