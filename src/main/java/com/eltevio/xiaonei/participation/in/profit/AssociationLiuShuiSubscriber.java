/*
 * Applies each list response to AssociationLiuShuiActivity. A successful first page replaces the
 * adapter items and a later page is appended to them. A response whose ret flag is false shows
 * either the no-data view or the server message. Errors step the page counter back and leave the
 * list usable.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.dgc.entity.api.ShequnProfitLiushuiApi;

import rx.Subscriber;

class AssociationLiuShuiSubscriber extends Subscriber {
    private final AssociationLiuShuiActivity activity;

    AssociationLiuShuiSubscriber(AssociationLiuShuiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A failed page is asked for again by the next load-more.
        if (!activity.isFirstPage) {
            // Only load-more raises pageIndex, so only then is it lowered. For example, a failed
            // request for page 3 leaves pageIndex at 2.
            activity.pageIndex--;
        }
        activity.showToast(e.getMessage());
        activity.listView.stopRefreshAndLoadMore();
        activity.listView.setPullLoadEnable(true);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((ShequnProfitLiushuiApi) o);
    }

    public void handleResponse(ShequnProfitLiushuiApi api) {
        // Turned on before branching, so a refresh that switched load-more off gets it back
        // whatever the outcome.
        activity.listView.setPullLoadEnable(true);
        if (api.isRet()) {
            if (activity.isFirstPage) {
                activity.listView.stopRefresh();
                activity.adapter.setItems(api.getOrder_tb());
            } else {
                activity.listView.stopLoadMore();
                // An empty or null page during load-more leaves the list unchanged and only shows
                // a toast.
                if (api.getOrder_tb() != null && api.getOrder_tb().size() > 0) {
                    activity.adapter.addItems(api.getOrder_tb());
                } else {
                    activity.showToast("没有更多数据了.");
                }
            }
        } else {
            if (activity.isFirstPage) {
               // On a failed first page the adapter is still given the order list that came back.
               activity.adapter.setItems(api.getOrder_tb());
            }
            activity.listView.stopRefreshAndLoadMore();
            // isNot_have selects the no-data view; otherwise the server message is shown as a data
            // error.
            if (api.isNot_have()) {
                activity.listView.showNoData();
            } else {
                activity.listView.setDataError("" + api.getMsg());
            }
        }
    }
}
