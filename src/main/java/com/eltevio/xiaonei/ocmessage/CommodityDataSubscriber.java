/*
 * Handles the reply to one goods-posts request by writing straight into CommodityActivity's list
 * view, adapter and paging fields. Each reply first stops the list's refresh or load-more spinner.
 * The activity's refreshing flag, read here, decides whether the page replaces or extends the
 * adapter's data. hasMore is written back so the list knows whether to offer the next page.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;

/**
 * The goods posts: a refresh replaces the list, a further page is added to it; a failed request
 * shows the offline row, which loads again.
 */
class CommodityDataSubscriber extends ApiSubscriber<PostsCollectionApi> {
    final CommodityActivity activity;

    CommodityDataSubscriber(CommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PostsCollectionApi api) {
        activity.listView.stopRefreshAndLoadMore();
        // This undoes the header that onError adds, so a success after a failure shows the list
        // again; removal runs even when no header is present.
        activity.listView.removeHeaderView(activity.errorView);
        if (!api.isRet()) {
            activity.listView.setDataError(api.getMsg());
            return;
        }
        if (activity.refreshing) {
            activity.listAdapter.setData(api.getList(), api.getAct_flag());
        } else {
            activity.listAdapter.addData(api.getList(), api.getAct_flag());
        }
        activity.hasMore = !api.isNot_have();
        activity.listView.setPullLoadEnable(activity.hasMore);
    }

    @Override
    protected void onError(ApiException e) {
        activity.listView.stopRefreshAndLoadMore();
        // The count check keeps repeated failures from stacking several copies of the offline row.
        if (activity.listView.getHeaderViewsCount() == 0) {
            activity.listView.addHeaderView(activity.errorView);
        }
        activity.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}
