/*
 * Handles the answer to the request that removes the good from the collection. On success it shows
 * the success toast, records false under the good's post id in the activity's sentStates, and sets
 * the label back to the collect action. A refusal or an error only shows a message and leaves that
 * state alone.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

/**
 * Mirrors CollectSubscriber for taking the good out of the collection.
 */
class UncollectSubscriber extends ApiSubscriber<ResultApi> {
    final ExploreCommodityDetailsActivity activity;

    UncollectSubscriber(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        if (api.isRet()) {
            activity.showToast(activity.getString(R.string.oc_posts_details_un_collect_success_toast));
            // Reads the post id from commodityDetails, so the details answer must have been stored
            // before this answer arrives.
            activity.sentStates.put(activity.commodityDetails.getPost_id(), false);
            // The label now offers collecting again.
            activity.collectDateText.setText(R.string.oc_posts_details_collect);
        } else {
            activity.showToast(activity.getString(R.string.oc_posts_details_un_collect_fail_toast));
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        // A failed call only shows the error text; sentStates and the label keep the collected
        // state.
        activity.showToast(exception.getErrorMsg());
    }
}
