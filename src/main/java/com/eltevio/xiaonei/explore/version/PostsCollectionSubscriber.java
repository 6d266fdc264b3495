/*
 * Shows one page of collected posts in the personal info list. Every reply ends refresh and
 * load-more and closes the loading dialog. A successful reply with posts creates a
 * RecommendPostsAdapter on the first page or adds to the current one, passing act_flag along with
 * the posts, and then advances pageIndex. Any other reply shows the server message in the dialog.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;

class PostsCollectionSubscriber extends ApiSubscriber {

    final ExplorePersonalInfoActivity activity;

    PostsCollectionSubscriber(ExplorePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException ex) {
        // Errors also stop the list's refresh and load-more, so the indicators do not keep
        // running.
        activity.loadingDialog.showError(ex.getErrorMsg());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onNext(Object o) {
        showPosts((PostsCollectionApi) o);
    }

    public void showPosts(PostsCollectionApi postsCollectionApi) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.loadingDialog.dismissLoading();
        // getList().size() stands in for the null and size checks of the other subscribers.
        if (postsCollectionApi.isRet() && postsCollectionApi.getList().size() > 0) {
            // Load-more is enabled and the empty header removed only when posts arrive, so a reply
            // with no posts leaves both as they were.
            activity.listView.setPullLoadEnable(true);
            activity.listView.removeHeaderView(activity.emptyView);
            // A new adapter is created only for the first page; setData replaces content,
            // addData appends.
            if (activity.pageIndex == 0) {
                activity.commodityAdapter = new RecommendPostsAdapter(activity.getContext(), 69);
                activity.listView.setAdapter(activity.commodityAdapter);
                activity.commodityAdapter.setData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            } else {
                activity.commodityAdapter.addData(postsCollectionApi.getList(), postsCollectionApi.getAct_flag());
            }
            // Offset grows by getList().size(), e.g. 20 posts take pageIndex from 20 to 40.
            activity.pageIndex += postsCollectionApi.getList().size();
        } else {
            activity.loadingDialog.showError(postsCollectionApi.msg);
        }
    }
}
