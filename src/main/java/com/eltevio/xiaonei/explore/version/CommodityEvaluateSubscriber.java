/*
 * Handles one batch of commodity evaluations for the details screen. A successful result is
 * appended to the activity's shared item list, the adapter is told to redraw, and the activity's
 * offset grows by the number of comments received. A failed result changes nothing, and errors
 * only show a toast.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ExploreCommodityEvaluateApi;

class CommodityEvaluateSubscriber extends ApiSubscriber {
    final ExploreCommodityDetailsActivity activity;

    CommodityEvaluateSubscriber(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleEvaluateResult((ExploreCommodityEvaluateApi) object);
    }

    @Override
    protected void onError(ApiException e) {
        this.activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void handleEvaluateResult(ExploreCommodityEvaluateApi exploreCommodityEvaluateApi) {
        if (exploreCommodityEvaluateApi.isRet()) {
            // Offset 0 means the first batch, so a summary row goes in first. It is the count and
            // goods rate joined by a comma, for example 12 and 95 give "12,95".
            if (this.activity.currentPage == 0) {
                String num = exploreCommodityEvaluateApi.getNum() + "," + exploreCommodityEvaluateApi.getGoods_rate();
                this.activity.commodityItems.add(num);
                this.activity.commodityItems.addAll(exploreCommodityEvaluateApi.getComments());
                this.activity.multiTypeAdapter.notifyDataSetChanged();
            } else {
                this.activity.commodityItems.addAll(exploreCommodityEvaluateApi.getComments());
                this.activity.multiTypeAdapter.notifyDataSetChanged();
            }
            // currentPage counts items, not pages: 10 comments and then 10 more leave it at 20.
            this.activity.currentPage += exploreCommodityEvaluateApi.getComments().size();
        }
    }
}
