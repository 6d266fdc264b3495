/*
 * Takes the discover API result and rebuilds the fragment's item list from it, then sets the
 * adapter on the list view again so the list redraws. onNext casts the model to DiscoverApi and
 * hands it to showDiscover; an error only shows a toast with the display message.
 */
package com.eltevio.dgc.fragment;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.SearchAndScannerEntity;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class DiscoverCallback extends ApiSubscriber {
    final DiscoverFragment fragment;

    DiscoverCallback(DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public void onNext(Object model) {
        showDiscover((DiscoverApi) model);
    }

    @Override
    protected void onError(ApiException e) {
        fragment.showToast(e.getDisplayMessage());
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Acts only when the response is flagged ret or not_have; otherwise the current items are left
     * as they are. The list is cleared first so that a second response replaces the items rather
     * than adding to them.
     */
    public void showDiscover(DiscoverApi bean) {
        if (bean.isRet() || bean.isNot_have()) {
            fragment.items.clear();
            //小乔版本开启搜索和扫一扫功能
            if ("sampleapp".equals("open") || "sampleapp".equals("xiaoqiao")) {
                fragment.items.add(new SearchAndScannerEntity("搜索", R.drawable.search, 1));
                fragment.items.add(new SearchAndScannerEntity("扫一扫", R.drawable.scan_icon, 2));
            }
            fragment.items.addAll(bean.getList());
            Logger.debug("mItems111===" + fragment.items.size());
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
