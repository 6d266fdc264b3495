/*
 * Handles the posts-collection reply for the all-topics list in ExploreDynamicFragment. Every
 * outcome first ends the list's refresh and load-more states and hides the loading dialog. A
 * non-empty successful page is then either installed through a fresh adapter or appended,
 * depending on the fragment's pageIndex.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;

class AllTopicsPostsSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    AllTopicsPostsSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onPostsLoaded((PostsCollectionApi)api);
    }

    @Override
    protected void onError(ApiException error) {
        fragment.showMessage(error.getErrorMessage());
        fragment.listView.showLoadFailed();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
    }

    @Override
    public void onCompleted() {
    }

    /**
     * pageIndex counts items already shown, not pages. A first load of 20 posts sees 0, builds a
     * new adapter and leaves 20; the next 20 go through addData and leave 40.
     */
    public void onPostsLoaded(PostsCollectionApi api) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
        if (api.isRet() && api.getList().size() > 0) {
            fragment.listView.setPullLoadEnable(true);
            fragment.listView.removeHeaderView(fragment.emptyView);
            if (fragment.pageIndex == 0) {
                fragment.chooseTypeText.setText("全部主题");
                fragment.typeView.setText("全部主题");
                fragment.contentAdapter = new RecommendPostsAdapter(fragment.getActivity(), 69);
                fragment.listView.setAdapter(fragment.contentAdapter);
                fragment.contentAdapter.setData(api.getList(), api.getAct_flag());
            } else {
                fragment.contentAdapter.addData(api.getList(), api.getAct_flag());
            }
            fragment.pageIndex += api.getList().size();
        }else {
            // A failed or empty reply only shows the server message; the current adapter,
            // pageIndex and pull-to-load state stay as they were.
            fragment.showMessage(api.getMsg());
        }
    }
}
