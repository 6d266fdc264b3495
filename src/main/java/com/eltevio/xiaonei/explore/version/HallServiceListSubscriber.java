/*
 * Shows one page of hall services in the personal info list. Every reply first ends the list's
 * refresh and load-more states. A successful, non-empty list builds a new HallServiceAdapter when
 * pageIndex is 0, or else appends to the current adapter, and then advances pageIndex. An empty or
 * failed reply shows the server message in the loading dialog and leaves pageIndex as it was.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.xiaonei.explore.version.adapter.HallServiceAdapter;

class HallServiceListSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    HallServiceListSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException ex) {
        activity.loadingDialog.showError(ex.getErrorMsg());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onNext(Object o) {
        showHallServices((ExploreHallServiceListApi) o);
    }

    public void showHallServices(ExploreHallServiceListApi exploreCommodityListApi) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.loadingDialog.dismissLoading();
        if (exploreCommodityListApi.isRet() && exploreCommodityListApi.getList() != null && exploreCommodityListApi.getList().size() > 0) {
            activity.listView.setPullLoadEnable(true);
            activity.listView.removeHeaderView(activity.emptyView);
            // pageIndex 0 marks the first page, so the adapter is replaced here, and later pages
            // append to the adapter made at that point.
            if (activity.pageIndex == 0) {
                activity.dynamicAdapter = new HallServiceAdapter(activity.getContext(), exploreCommodityListApi.getList());
                activity.listView.setAdapter(activity.dynamicAdapter);
                activity.dynamicAdapter.notifyDataSetChanged();
            } else {
                activity.dynamicAdapter.addServices(exploreCommodityListApi.getList());
            }
            // The offset grows by the server's count rather than by the list size, e.g. a count of
            // 10 takes pageIndex from 0 to 10.
            activity.pageIndex += exploreCommodityListApi.getCount();
        } else {
            activity.loadingDialog.showError(exploreCommodityListApi.msg);
        }
    }
}
