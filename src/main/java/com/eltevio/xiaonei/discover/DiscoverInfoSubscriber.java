package com.eltevio.xiaonei.discover;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.DiscoverNewApi;

/**
 * Fills the discover tab's grid with the community's discover entries.
 */
class DiscoverInfoSubscriber extends ApiSubscriber<DiscoverNewApi> {
    final DiscoverNewFragment fragment;

    DiscoverInfoSubscriber(DiscoverNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(DiscoverNewApi api) {
        if (!api.isRet()) {
            fragment.showToast(api.getMsg());
            return;
        }
        fragment.discoverList.clear();
        if (api.getList() != null) {
            fragment.discoverList.addAll(api.getList());
        }
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(ApiException e) {
        fragment.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {
    }
}
