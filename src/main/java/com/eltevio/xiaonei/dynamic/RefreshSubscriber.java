/*
 * Handles the result of an action on the detail screen. The refresh spinner stops, a success
 * reloads the screen through onRefresh, and a failure shows the server message.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

class RefreshSubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;

    RefreshSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException exception) {

    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(ResultApi resultApi) {
        activity.swipeRefreshLayout.setRefreshing(false);
        if (resultApi.isRet()) {
            // Reloading is how the change becomes visible; no local item is patched.
            activity.onRefresh();
        } else {
            activity.showToast(resultApi.msg);
        }
    }
}
