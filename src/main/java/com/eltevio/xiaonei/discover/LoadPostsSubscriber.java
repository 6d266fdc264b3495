package com.eltevio.xiaonei.discover;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;

/**
 * A page of the discover tab's posts: a refresh (or the cached copy) replaces the list, a further
 * page is added to it; load more stays on while full pages come.
 */
class LoadPostsSubscriber extends ApiSubscriber<PostsCollectionApi> {
    final DiscoverNewFragment fragment;

    LoadPostsSubscriber(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(PostsCollectionApi api) {
        fragment.listView.stopRefreshAndLoadMore();
        if (!api.isRet()) {
            if (api.isNot_have()) {
                fragment.listView.showNoMore();
            } else {
                fragment.listView.setDataError(api.getMsg());
            }
            return;
        }
        if (fragment.isRefresh) {
            fragment.postsAdapter.setData(api.getList(), api.getAct_flag());
        } else {
            fragment.postsAdapter.addData(api.getList(), api.getAct_flag());
        }
        fragment.listView.setPullLoadEnable(api.getList() != null && api.getList().size() >= 10);
    }

    @Override
    protected void onError(ApiException e) {
        // A failed page is asked for again by the next load-more.
        if (!fragment.isRefresh) {
            fragment.pageIndex--;
        }
        fragment.listView.stopRefreshAndLoadMore();
        fragment.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}
