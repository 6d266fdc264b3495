/*
 * Applies a collection of posts to the essence-attention screen. Both success and error end the
 * list's refresh and load-more states. A successful, non-empty list either builds a new adapter at
 * offset 0 or appends to the current one, then moves the offset on by the number of posts.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;

class EssenceAttentionSubscriber extends ApiSubscriber {
    final ExploreEssenceAttentionActivity activity;

    EssenceAttentionSubscriber(ExploreEssenceAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleCollectionResult((PostsCollectionApi) object);
    }

    @Override
    protected void onError(ApiException e) {
        // The error message goes to the loading dialog instead of a toast.
        this.activity.loadingDialog.showError(e.getErrorMessage());
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
    }

    @Override
    public void onCompleted() {
    }

    public void handleCollectionResult(PostsCollectionApi postsCollectionApi) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        this.activity.loadingDialog.hideLoading();
        // An unsuccessful or empty response keeps the current adapter and offset and falls through
        // to the toast below.
        if (postsCollectionApi.isRet() && postsCollectionApi.getList().size() > 0) {
            this.activity.listView.setPullLoadEnable(true);
            this.activity.listView.removeHeaderView(this.activity.emptyView);
            // page 0 marks the first load, so the adapter is created and attached here. Later
            // calls must find it already set.
            if (this.activity.page == 0) {
                this.activity.adapter = new RecommendPostsAdapter(this.activity.getActivityContext(), 69);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.setData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            } else {
                this.activity.adapter.addData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            }
            // page is an item offset: 15 posts after 15 earlier ones give 30.
            this.activity.page += postsCollectionApi.getList().size();
            return;
        }
        this.activity.loadingDialog.hideLoading();
        // The message comes from the server response, not from the failed request.
        this.activity.showToast(postsCollectionApi.getMsg());
    }
}
