/*
 * Parses the waterfall post response with Gson and applies it to WaterfallFragment's list. It
 * replaces the data after a refresh and appends it after a load-more, as the fragment's refreshing
 * flag says. Parse errors and HTTP failures both stop the refresh and load-more indicators and
 * turn load-more back on.
 */
package com.eltevio.dgc.fragment;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.util.http.RequestCallback;
import com.waychel.tools.exception.HttpException;
import com.waychel.tools.http.ResponseInfo;
import com.waychel.tools.log.Logger;

class WaterfallRequestCallback extends RequestCallback {
    final WaterfallFragment fragment;

    WaterfallRequestCallback(WaterfallFragment waterfallFragment) {
        fragment = waterfallFragment;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        Gson gson = new Gson();
        PostsCollectionApi bbsPostsCollection;
        try {
            // On a parse failure, a toast is shown and the list indicators are stopped.
            bbsPostsCollection = gson.fromJson((String) responseInfo.result, PostsCollectionApi.class);
            // Gson returns null for an empty body, so null is thrown and handled like any other
            // parse failure.
            if (bbsPostsCollection == null) {
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            fragment.showToast("出了点小问题，数据无法解析");
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            fragment.listView.setPullLoadEnable(true);
            return;
        }
        Logger.debug(bbsPostsCollection.isRet() + (String) responseInfo.result);
        // Load-more is turned on for every parsed response, undoing onRefresh, which turns it off.
        fragment.listView.setPullLoadEnable(true);
        if (bbsPostsCollection.isRet()) {
            if (fragment.refreshing) {
                fragment.listView.refreshComplete();
                fragment.listAdapter.setData(bbsPostsCollection.getList(), bbsPostsCollection.getAct_flag());
            } else {
                fragment.listView.stopLoadMore();
                fragment.listAdapter.addData(bbsPostsCollection.getList(), bbsPostsCollection.getAct_flag());
            }
        } else {
            fragment.listView.stopRefresh();
            // not_have shows the no-more footer; any other failure puts the server message into
            // the list.
            if (bbsPostsCollection.isNot_have()) {
                fragment.listView.showNoMore();
            } else {
                fragment.listView.setDataError("" + bbsPostsCollection.getMsg());
            }
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        // A failed page is asked for again by the next load-more.
        if (!fragment.refreshing) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setPullLoadEnable(true);
        // Prefixing "" keeps a null message from failing; it is shown as the text "null".
        fragment.listView.setDataError("" + msg);
    }
}
