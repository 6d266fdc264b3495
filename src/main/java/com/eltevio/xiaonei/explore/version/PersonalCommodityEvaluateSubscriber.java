/*
 * Shows one page of product reviews in the personal info list. Every reply ends refresh and
 * load-more. A successful, non-empty comment list builds a new EvaluateAdapter when pageIndex is
 * 0, or else appends to the current adapter, and then advances pageIndex by the number of comments
 * received. An empty or failed reply shows its message as a toast rather than in the loading
 * dialog.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalCommodityEvaluateApi;
import com.eltevio.xiaonei.explore.version.adapter.EvaluateAdapter;

class PersonalCommodityEvaluateSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    PersonalCommodityEvaluateSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * On an ApiException the list's refresh and load-more indicators are stopped as well, so the
     * list does not stay in a loading state.
     */
    @Override
    protected void onError(ApiException ex) {
        activity.loadingDialog.showError(ex.getErrorMsg());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onNext(Object o) {
        showComments((PersonalCommodityEvaluateApi) o);
    }

    public void showComments(PersonalCommodityEvaluateApi personalEvaluateApi) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.loadingDialog.dismissLoading();
        if (personalEvaluateApi.isRet() && personalEvaluateApi.getComments() != null && personalEvaluateApi.getComments().size() > 0) {
            activity.listView.setPullLoadEnable(true);
            activity.listView.removeHeaderView(activity.emptyView);
            if (activity.pageIndex == 0) {
                activity.evaluateAdapter = new EvaluateAdapter(activity.getContext(), personalEvaluateApi.getComments());
                activity.listView.setAdapter(activity.evaluateAdapter);
                activity.evaluateAdapter.notifyDataSetChanged();
            } else {
                activity.evaluateAdapter.appendEvaluates(personalEvaluateApi.getComments());
            }
            // The offset counts items, e.g. 15 comments take pageIndex from 0 to 15.
            activity.pageIndex += personalEvaluateApi.getComments().size();
        } else {
            activity.showToast(personalEvaluateApi.msg);
        }
    }
}
