/*
 * Handles a page of FAQ entries for ExploreDynamicFragment and keeps them in its channelAdapter.
 * Like the other list subscribers, it stops refresh and load-more and hides loading. It then
 * builds or appends according to pageIndex and advances pageIndex by the item count.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.FAQsListApi;
import com.eltevio.xiaonei.explore.version.adapter.FaqListAdapter;
import com.waychel.tools.log.Logger;

class FaqsListSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    FaqsListSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onFaqsLoaded((FAQsListApi) api);
    }

    @Override
    protected void onError(ApiException error) {
        // Logged in addition to the loading-dialog failure; pageIndex and the adapter are left
        // unchanged.
        Logger.error("======================error :" + error.getErrorMessage());
        fragment.loadingDialog.showFailure(error.getErrorMessage());
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onCompleted() {
    }

    public void onFaqsLoaded(FAQsListApi apiClient) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
        // An empty success shows the server message instead of clearing the list.
        if (apiClient.isRet() && apiClient.list.size() > 0) {
            fragment.listView.setPullLoadEnable(true);
            fragment.listView.removeHeaderView(fragment.emptyView);
            if (fragment.pageIndex == 0) {
                fragment.chooseTypeText.setText("红包问答");
                fragment.typeView.setText("红包问答");
                // The first page becomes the adapter's backing list. Later pages are added through
                // appendFaqs, so this adapter must exist before pageIndex rises above zero.
                fragment.channelAdapter = new FaqListAdapter(fragment.getHostContext(), apiClient.list);
                fragment.listView.setAdapter(fragment.channelAdapter);
                fragment.channelAdapter.notifyDataSetChanged();
            } else {
                fragment.channelAdapter.appendFaqs(apiClient.list);
            }
            fragment.pageIndex += apiClient.list.size();
        }else {
            fragment.loadingDialog.hideLoading();
            fragment.showMessage(apiClient.getMsg());
        }
    }
}
