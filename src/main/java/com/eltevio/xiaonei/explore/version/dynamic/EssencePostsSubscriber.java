/*
 * Handles the posts reply for the essence list. It stops refresh and load-more and hides loading,
 * then on a non-empty success either replaces the list adapter with a new RecommendPostsAdapter or
 * appends to it.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;

class EssencePostsSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    EssencePostsSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onPostsLoaded((PostsCollectionApi)api);
    }

    /**
     * A request error shows a failure in the loading dialog and leaves the adapter and pageIndex
     * as they were.
     */
    @Override
    protected void onError(ApiException error) {
        fragment.loadingDialog.showFailure(error.getErrorMessage());
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onCompleted() {
    }

    public void onPostsLoaded(PostsCollectionApi api) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
        if (api.isRet() && api.getList().size() > 0) {
            fragment.listView.setPullLoadEnable(true);
            fragment.listView.removeHeaderView(fragment.emptyView);
            // A pageIndex of 0 marks a fresh list. The heading labels are set, and a new adapter
            // replaces whatever list was shown before.
            if (fragment.pageIndex == 0) {
                fragment.chooseTypeText.setText("精华");
                fragment.typeView.setText("精华");
                fragment.contentAdapter = new RecommendPostsAdapter(fragment.getActivity(), 69);
                fragment.listView.setAdapter(fragment.contentAdapter);
                fragment.contentAdapter.setData(api.getList(), api.getAct_flag());
            } else {
                fragment.contentAdapter.addData(api.getList(), api.getAct_flag());
            }
            // Advanced by the item count, so for example 15 posts after an offset of 30 give 45.
            fragment.pageIndex += api.getList().size();
        }else {
            fragment.loadingDialog.hideLoading();
            fragment.showMessage(api.getMsg());
        }
    }
}
