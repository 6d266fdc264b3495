/*
 * Applies a refreshed list of posts to the essence-attention screen. Every result first ends the
 * list's refresh and load-more states and hides the loading dialog. A successful, non-empty list
 * either replaces the adapter, when the activity's offset page is 0, or appends to it, and then
 * advances that offset by the number of posts.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;

class EssenceAttentionRefreshSubscriber extends ApiSubscriber {
    final ExploreEssenceAttentionActivity activity;

    EssenceAttentionRefreshSubscriber(ExploreEssenceAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleRefreshResult((PostsCollectionApi) object);
    }

    @Override
    protected void onError(ApiException e) {
        // Stopping both spinners on error lets the user pull to refresh or load more again.
        this.activity.loadingDialog.showError(e.getErrorMessage());
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
    }

    @Override
    public void onCompleted() {
    }

    public void handleRefreshResult(PostsCollectionApi postsCollectionApi) {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        this.activity.loadingDialog.hideLoading();
        // A failed or empty result leaves the adapter, the empty header and the page offset as
        // they were, and only shows the server message as a toast.
        if (postsCollectionApi.isRet() && postsCollectionApi.getList().size() > 0) {
            this.activity.listView.setPullLoadEnable(true);
            this.activity.listView.removeHeaderView(this.activity.emptyView);
            // Offset 0 is a fresh load, so a new adapter replaces the old list. Later offsets rely
            // on the adapter created here already existing.
            if (this.activity.page == 0) {
                this.activity.adapter = new RecommendPostsAdapter(this.activity.getActivityContext(), 69);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.setData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            } else {
                this.activity.adapter.addData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            }
            // For example, 15 posts on a fresh load move page from 0 to 15, and the next batch
            // goes through addData.
            this.activity.page += postsCollectionApi.getList().size();
            return;
        }
        this.activity.showToast(postsCollectionApi.getMsg());
    }
}
