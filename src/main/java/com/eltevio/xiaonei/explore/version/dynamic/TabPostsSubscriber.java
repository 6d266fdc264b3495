/*
 * Handles the posts reply for a navigation-type list, titling a fresh list with
 * navigationType.n_name instead of a fixed label. Every reply stops refresh and load-more and
 * hides loading. A non-empty success builds or extends a RecommendPostsAdapter according to
 * pageIndex. It then advances pageIndex by the item count.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.waychel.tools.log.Logger;

class TabPostsSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    TabPostsSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onPostsLoaded((PostsCollectionApi)api);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    protected void onError(ApiException error) {
        Logger.debug(error.getMessage());
        fragment.loadingDialog.showFailure(error.getErrorMessage());
        fragment.listView.showLoadFailed();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // An error re-enables pull-to-load so another load-more can be tried; an empty success, by
        // contrast, leaves it unchanged.
        fragment.listView.setPullLoadEnable(true);
    }

    public void onPostsLoaded(PostsCollectionApi api) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
        if (api.isRet() && api.getList().size() > 0) {
            fragment.listView.setPullLoadEnable(true);
            fragment.listView.removeHeaderView(fragment.emptyView);
            if (fragment.pageIndex == 0) {
                // Whatever a type-dialog entry last wrote to n_name becomes the heading, for
                // example the paid-file entry's label.
                fragment.chooseTypeText.setText(fragment.navigationType.n_name);
                fragment.typeView.setText(fragment.navigationType.n_name);
                fragment.contentAdapter = new RecommendPostsAdapter(fragment.getActivity(), 69);
                fragment.listView.setAdapter(fragment.contentAdapter);
                fragment.contentAdapter.setData(api.getList(), api.getAct_flag());
            } else {
                fragment.contentAdapter.addData(api.getList(), api.getAct_flag());
            }
            fragment.pageIndex += api.getList().size();
        }else {
            fragment.showMessage(api.getMsg());
        }
    }
}
