/*
 * Receives one page of the followers list and merges it into the lists of FansListActivity. The
 * activity's pageOffset tells a fresh load from a further page. Every reply, good or bad, first
 * stops the pull-to-refresh spinner. A failed reply shows its message unless it is the server's
 * no-data text, and a transport error always shows a toast.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.FollowPersonalApi;

class FansListSubscriber extends ApiSubscriber {
    final FansListActivity activity;

    FansListSubscriber(FansListActivity fansListActivity) {
        this.activity = fansListActivity;
    }

    public void onCompleted() {
    }

    protected void onError(ApiException apiException) {
        if (this.activity.refreshLayout.isRefreshing()) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        this.activity.showToast(apiException.getErrorMessage());
    }

    public void onNext(Object t) {
        handleFollowList((FollowPersonalApi) t);
    }

    public void handleFollowList(FollowPersonalApi followPersonalApi) {
        // Stopping the spinner before checking isRet keeps it from spinning on after an empty or
        // rejected reply.
        if (this.activity.refreshLayout.isRefreshing()) {
            this.activity.refreshLayout.setRefreshing(false);
        }
        if (followPersonalApi.isRet()) {
            // An empty page leaves the offset put; on a fresh load it empties the shown data.
            if (followPersonalApi.size != 0) {
                // A zero offset means a fresh load, so the old data is replaced.
                if (this.activity.pageOffset == 0) {
                    this.activity.dataSource.clear();
                    this.activity.personalList.clear();
                    this.activity.personalList.addAll(followPersonalApi.list);
                    this.activity.dataSource.addAll(this.activity.personalList);
                } else {
                    this.activity.personalList.addAll(followPersonalApi.list);
                }
                this.activity.adapter.notifyDataSetChanged();
                // The offset grows by the size the server reports, so 0 becomes 20 after a first
                // page whose size is 20.
                this.activity.pageOffset += followPersonalApi.size;
            } else if (this.activity.pageOffset == 0) {
                this.activity.dataSource.clear();
                this.activity.personalList.clear();
                this.activity.adapter.notifyDataSetChanged();
            }
        } else if (!"没有数据".equals(followPersonalApi.msg)) {
            this.activity.showToast(followPersonalApi.msg);
        }
    }
}
