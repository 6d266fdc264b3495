/*
 * Shows commodity search results on the search screen. When page is 0 the results replace
 * searchData, and later pages are appended; the adapter is then told to redraw. page then moves
 * forward by the number of items received, so it works as an offset. Failed responses and API
 * errors show a toast.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;

class ExploreSearchHallServiceSubscriber extends ApiSubscriber {
    final ExploreSearchActivity activity;

    ExploreSearchHallServiceSubscriber(ExploreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ExploreHallServiceListApi api = (ExploreHallServiceListApi) o;
        handleHallServices(api);
    }

    @Override
    protected void onError(ApiException apiException) {
        activity.showToast(apiException.getErrorMessage());
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCompleted() {

    }

    public void handleHallServices(ExploreHallServiceListApi api) {
        // Dismissed before the result is checked, so the dialog closes on failed responses as
        // well.
        activity.loadingDialog.dismiss();
        if(api.isRet()) {
            if(activity.page == 0) {
                activity.searchData.clear();
                activity.searchData.addAll(api.getList());
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.searchData.addAll(api.getList());
                activity.adapter.notifyDataSetChanged();
            }
            // Two loads of 20 items take page from 0 to 20 and then to 40; an empty page leaves it
            // unchanged.
            activity.page += api.getList().size();
        } else {
            activity.showToast(api.getMsg());
        }
    }
}
