/*
 * Applies each VIP area page response to VipAreaListFragment. A refresh replaces the adapter's
 * data and a load-more appends to it, with the fragment's refreshing flag choosing which. Errors
 * undo the page step of a failed load-more and stop the refresh indicator.
 */
package com.eltevio.dgc.fragment;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.waychel.tools.log.Logger;

class VipAreaCallback extends ApiSubscriber {
    final VipAreaListFragment fragment;

    VipAreaCallback(VipAreaListFragment vipAreaListFragment) {
        fragment = vipAreaListFragment;
    }

    @Override
    public void onNext(Object model) {
        showPosts((PostsCollectionApi) model);
    }

    @Override
    protected void onError(ApiException e) {
        Logger.debug(e.getMessage());
        // A failed page is asked for again by the next load-more.
        if (!fragment.refreshing) {
            fragment.page--;
        }
        // Pull-to-load is switched back on because onRefresh turns it off before requesting. The
        // error text is put into the list only while firstLoad is still set, which a successful
        // refresh clears.
        fragment.listView.stopRefresh();
        fragment.listView.setPullLoadEnable(true);
        if (fragment.firstLoad) {
            fragment.listView.setDataError(e.getDisplayMessage());
        }
        fragment.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void showPosts(PostsCollectionApi bbsPostsCollection) {
        fragment.listView.setPullLoadEnable(true);
        if (bbsPostsCollection.isRet()) {
            if (fragment.refreshing) {
                fragment.firstLoad = false;
                fragment.listView.refreshComplete();
                fragment.listAdapter.setData(bbsPostsCollection.getList(),bbsPostsCollection.getAct_flag());
            } else {
                fragment.listView.stopLoadMore();
                fragment.listAdapter.addData(bbsPostsCollection.getList(),bbsPostsCollection.getAct_flag());
            }
        } else {
            fragment.listView.stopRefresh();
            if (bbsPostsCollection.isNot_have()) {
                fragment.listView.showNoMore();
            } else {
                fragment.listView.setDataError(bbsPostsCollection.getMsg());
            }
            // A refresh that finds nothing still passes the returned list to setData, so the old
            // rows are replaced. A load-more that finds nothing leaves them.
            if (fragment.refreshing && bbsPostsCollection.isNot_have()) {
                fragment.listAdapter.setData(bbsPostsCollection.getList(), bbsPostsCollection.getAct_flag());
            }
        }
    }
}
