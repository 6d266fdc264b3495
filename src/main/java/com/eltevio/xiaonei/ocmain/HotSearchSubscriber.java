/*
 * Receives the hot-search response for the association search screen. On success it replaces the
 * activity's hotSearches list with the response list, then posts the plain string event
 * "search_refresh" on the default EventBus. A failed response or a stream error shows a toast
 * instead.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.HotSearchApi;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class HotSearchSubscriber extends Subscriber {
    final SearchAssociationNewActivity activity;

    HotSearchSubscriber(SearchAssociationNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handleHotSearch((HotSearchApi) object);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.showToast(e.getMessage());
    }

    public void handleHotSearch(HotSearchApi hotSearchApi) {
        if (hotSearchApi.isRet()) {
            // Clearing before addAll keeps the list equal to the latest response instead of piling
            // up repeats from earlier loads.
            this.activity.hotSearches.clear();
            this.activity.hotSearches.addAll(hotSearchApi.getList());
            Logger.log("mSearchBeen==" + this.activity.hotSearches.size());
            EventBus.getDefault().post("search_refresh");
            return;
        }
        this.activity.showToast(hotSearchApi.msg);
    }
}
