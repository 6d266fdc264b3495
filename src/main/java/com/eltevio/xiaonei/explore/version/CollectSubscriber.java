/*
 * Handles the collect request's reply. A success toasts, marks the good's post id true in
 * sentStates and relabels the button to un-collect. A failure toasts the server message, or a
 * stock failure text when that message is empty.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

/**
 * Records a successful collect of the good in the state map and on its button.
 */
class CollectSubscriber extends ApiSubscriber<ResultApi> {
    final ExploreCommodityDetailsActivity activity;

    CollectSubscriber(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        if (api.isRet()) {
            activity.showToast(activity.getString(R.string.oc_posts_details_collect_success_toast));
            activity.sentStates.put(activity.commodityDetails.getPost_id(), true);
            activity.collectDateText.setText(R.string.oc_posts_details_un_collect);
        } else {
            activity.showToast(api.getMsg().isEmpty() ? activity.getString(R.string.oc_posts_details_collect_fail_toast) : api.getMsg());
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        // Errors only toast; the state map and the button are left as they were.
        activity.showToast(exception.getErrorMsg());
    }
}
