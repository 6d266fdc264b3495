/*
 * Handles the server's answer for one good's details on the details screen. It always dismisses
 * the loading dialog first, then either shows the server's message or stores the details on the
 * activity. On success it also updates the collect label and the price, and puts the good in as
 * the list's only row. It then resets the review paging and starts the two follow-up requests,
 * submitEvaluate with the seller's phone_uid and then loadMoreEvaluates.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ExploreCommodityDetailsApi;

import selnotia.zhuanlingqian.R;

/**
 * Shows the good: its row at the top of the list, price, discount and collect state in the bar;
 * then asks for its seller's profile and the first page of its reviews.
 */
class DetailsSubscriber extends ApiSubscriber<ExploreCommodityDetailsApi> {
    final ExploreCommodityDetailsActivity activity;

    DetailsSubscriber(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ExploreCommodityDetailsApi api) {
        // Dismissed before the checks, so the dialog closes on the failure path as well as the
        // success path.
        activity.loadingDialog.dismiss();
        if (!api.isRet() || api.getData() == null) {
            activity.showToast(api.getMsg());
            return;
        }
        ExploreCommodityDetailsApi.ExploreCommodityDetails details = api.getData();
        activity.commodityDetails = details;
        // Keyed by post id, so the collect state stays tied to this good when other code reads
        // sentStates.
        activity.sentStates.put(details.getPost_id(), details.is_collect());
        // The label names the opposite action: a collected good shows the un-collect text, an
        // uncollected one the collect text.
        int collectText = details.is_collect() ? R.string.oc_posts_details_un_collect : R.string.oc_posts_details_collect;
        activity.collectDateText.setText(collectText);
        activity.dateMoneyView.setText(details.getPrice());
        // The list is cleared before the add, so reloading the details replaces the single row
        // instead of adding a second copy.
        activity.commodityItems.clear();
        activity.commodityItems.add(details);
        activity.multiTypeAdapter.notifyDataSetChanged();
        // Set back to 0 before the two follow-up requests are made.
        activity.currentPage = 0;
        activity.submitEvaluate(details.getPhone_uid());
        activity.loadMoreEvaluates();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException exception) {
        activity.loadingDialog.dismiss();
        activity.showToast(exception.getErrorMsg());
    }
}
