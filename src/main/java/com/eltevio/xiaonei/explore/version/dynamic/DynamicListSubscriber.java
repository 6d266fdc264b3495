/*
 * Handles a page of personal dynamics for ExploreDynamicFragment, feeding the fragment's
 * dataCallback adapter. Refresh and load-more are stopped on every outcome. On a non-empty
 * success, pageIndex decides between building a new DynamicInfoAdapter and appending to the
 * existing one.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.xiaonei.explore.version.adapter.DynamicInfoAdapter;

class DynamicListSubscriber extends ApiSubscriber {

    final ExploreDynamicFragment fragment;

    DynamicListSubscriber(ExploreDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object api) {
        onDynamicLoaded((PersonalDynamicApi) api);
    }

    /**
     * Errors are shown through the loading dialog's failure state; pageIndex and the adapter are
     * left untouched.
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

    public void onDynamicLoaded(PersonalDynamicApi api) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.loadingDialog.hideLoading();
        // The size check treats an empty success like a failure: the message is shown and
        // pull-to-load is not re-enabled.
        if (api.isRet() && api.list.size() > 0) {
            fragment.listView.setPullLoadEnable(true);
            fragment.listView.removeHeaderView(fragment.emptyView);
            if (fragment.pageIndex == 0) {
                fragment.chooseTypeText.setText("动态");
                fragment.typeView.setText("动态");
                // The adapter is built directly from the first list, so notifyDataSetChanged only
                // redraws; later pages must go through appendDynamics on this same adapter.
                fragment.dataCallback = new DynamicInfoAdapter(fragment.getHostContext(), api.list);
                fragment.listView.setAdapter(fragment.dataCallback);
                fragment.dataCallback.notifyDataSetChanged();
            } else {
                fragment.dataCallback.appendDynamics(api.list);
            }
            fragment.pageIndex += api.list.size();
        }else {
            fragment.loadingDialog.hideLoading();
            fragment.showMessage(api.getMsg());
        }
    }
}
