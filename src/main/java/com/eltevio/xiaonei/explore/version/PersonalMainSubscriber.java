/*
 * Stores the personal-main data on the commodity details activity, but only when the server
 * reports success. Failed results and errors are ignored, so the activity's field keeps whatever
 * it held before.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalMainApi;

class PersonalMainSubscriber extends ApiSubscriber {
    final ExploreCommodityDetailsActivity activity;

    PersonalMainSubscriber(ExploreCommodityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        handlePersonalInfo((PersonalMainApi) object);
    }

    @Override
    protected void onError(ApiException e) {
    }

    @Override
    public void onCompleted() {
    }

    public void handlePersonalInfo(PersonalMainApi personalMainApi) {
        if (personalMainApi.isRet()) {
            this.activity.personalMainApi = personalMainApi;
        }
    }
}
