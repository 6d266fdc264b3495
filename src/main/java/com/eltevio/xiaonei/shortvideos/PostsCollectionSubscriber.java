/*
 * Feeds pages of posts into the short videos list. The activity's loadedCount records how many
 * items are already shown: at 0 the response replaces dataList and the whole adapter is refreshed,
 * otherwise the items are appended and only the inserted range is announced. Errors and failed
 * responses show a toast and stop the refresh indicator.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.waychel.tools.log.Logger;

class PostsCollectionSubscriber extends ApiSubscriber {
    final ShortVideosActivity activity;

    PostsCollectionSubscriber(ShortVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        handlePostsResult((PostsCollectionApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        Logger.debug(e.getMessage());
        activity.showToast(e.getErrorMsg());
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    public void handlePostsResult(PostsCollectionApi collectionApi) {
        if (collectionApi.isRet()) {
            if (activity.loadedCount == 0) {
                activity.refreshLayout.setRefreshing(false);
                activity.dataList.clear();
            }
            activity.dataList.addAll(collectionApi.getList());
            if (activity.loadedCount == 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                // Example: with loadedCount 20 and a page of 10 items, positions 20 to 29 are
                // announced as inserted and loadedCount becomes 30.
                activity.adapter.notifyItemRangeInserted(activity.loadedCount, collectionApi.getList().size());
            }
            activity.loadedCount += collectionApi.getList().size();
        } else {
            activity.showToast(collectionApi.msg);
            if (activity.refreshLayout.isRefreshing()) {
                activity.refreshLayout.setRefreshing(false);
            }
        }
    }
}
