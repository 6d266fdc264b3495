/*
 * Loads pages of FM posts into NewFmShowActivity, using activity.offset both as the paging cursor
 * and as the adapter insert position. items feeds the adapter and postList feeds the play-all
 * broadcast, and both receive the same entries. Errors and refused replies show a tip and stop the
 * refresh spinner if it is running.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.waychel.tools.log.Logger;

class PostsCollectionSubscriber extends ApiSubscriber<PostsCollectionApi> {
    final NewFmShowActivity activity;

    PostsCollectionSubscriber(NewFmShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PostsCollectionApi api) {
        handleCollectionResult(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException exception) {
        Logger.error(exception.getMessage());
        activity.showTip(exception.getErrorMsg());
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    public void handleCollectionResult(PostsCollectionApi api) {
        if (api.isRet()) {
            // An offset of 0 means a first page or a pull-to-refresh, so old entries are dropped
            // and the spinner is stopped.
            if (activity.offset == 0) {
                activity.refreshLayout.setRefreshing(false);
                activity.items.clear();
                activity.postList.clear();
            }
            activity.items.addAll(api.getList());
            activity.postList.addAll(api.getList());
            if (activity.offset == 0)
                activity.adapter.notifyDataSetChanged();
            else
                activity.adapter.notifyItemRangeInserted(activity.offset, api.getList().size());
            activity.offset += api.getList().size();
        } else {
            activity.showTip(api.msg);
            if (activity.refreshLayout.isRefreshing()) {
                activity.refreshLayout.setRefreshing(false);
            }
        }

    }

}
