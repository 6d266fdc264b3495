/*
 * Receives the detail of one dynamic and rebuilds the head of the detail list. It stores the
 * response on the activity, syncs the praise flag and icon, and appends the detail followed by a
 * PraiseCount row. In refresh mode the list is cleared first. Afterwards the reply paging state is
 * reset and reply loading restarts through loadMoreDynamics. A stream error only shows a toast and
 * stops the refresh spinner.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;

import selnotia.zhuanlingqian.R;

class DetailSubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;

    DetailSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleResult((CommunityDynamicDetailApi) o);
    }

    @Override
    protected void onError(ApiException exception) {
        activity.showToast(exception.getErrorMessage());
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(CommunityDynamicDetailApi detailApi) {
        // The spinner is stopped whether or not the result succeeded.
        if (activity.swipeRefreshLayout.isRefreshing()) {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        if (detailApi.isRet()) {
            activity.dynamicDetail = detailApi;
            if (activity.refreshing) {
                activity.itemList.clear();
            }
            activity.praised = detailApi.isPraise;
            if (detailApi.isPraise) {
                activity.praiseIcon.setImageResource(R.drawable.had_praise);
            } else {
                activity.praiseIcon.setImageResource(R.drawable.normal_praise);
            }
            activity.itemList.add(detailApi);
            activity.praiseCount = new PraiseCount(detailApi.reply_num + detailApi.sub_reply_num, detailApi.praise_num);
            activity.itemList.add(activity.praiseCount);
            activity.multiTypeAdapter.notifyDataSetChanged();
            // The reset comes after the two head rows are added, so loadMoreDynamics starts from a
            // reply count of 0 with loadingMore cleared and refresh mode off.
            if (activity.refreshing) {
                activity.replyLoaded = 0;
                activity.loadingMore = false;
                activity.refreshing = false;
                activity.loadMoreDynamics();
            }
        } else {
            activity.showToast("没有更多数据了~!!!");
        }
    }
}
