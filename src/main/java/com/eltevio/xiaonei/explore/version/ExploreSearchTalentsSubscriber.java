/*
 * Shows talent search results on the search screen. When page is 0 the persons replace searchData,
 * and later pages are appended; the adapter is then told to redraw. page then moves forward by the
 * number of persons received, so it works as an offset. Failed responses and API errors show a
 * toast.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.entity.api.ExploreTalentsApi;

class ExploreSearchTalentsSubscriber extends ApiSubscriber {
    final ExploreSearchActivity activity;

    ExploreSearchTalentsSubscriber(ExploreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ExploreTalentsApi api = (ExploreTalentsApi) o;
        handleTalents(api);
    }

    @Override
    protected void onError(ApiException apiException) {
        activity.loadingDialog.dismiss();
        activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleTalents(ExploreTalentsApi api) {
        // Dismissed before the result is checked, so the dialog closes on failed responses as
        // well.
        activity.loadingDialog.dismiss();
        if(api.isRet()) {
            if(activity.page == 0) {
                activity.searchData.clear();
                activity.searchData.addAll(api.getPersons());
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.searchData.addAll(api.getPersons());
                activity.adapter.notifyDataSetChanged();
            }
            // Two loads of 15 persons take page from 0 to 15 and then to 30; an empty result
            // leaves it unchanged.
            activity.page += api.getPersons().size();
        } else {
            activity.showToast(api.getMsg());
        }
    }
}
