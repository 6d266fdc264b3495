/*
 * Handles an auto-login response for the association description screen. A successful response is
 * stored in the activity's loginApi field and a failed one is ignored. An API error is shown as a
 * toast.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.entity.api.LoginAutoApi;

class ExploreAssociationLoginSubscriber extends ApiSubscriber {
    final ExploreAssociationDescActivity activity;

    ExploreAssociationLoginSubscriber(ExploreAssociationDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        LoginAutoApi api = (LoginAutoApi) o;
        storeLoginResult(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException apiException) {
        activity.showToast(apiException.getErrorMessage());
    }

    public void storeLoginResult(LoginAutoApi api) {
        if(api.isRet()) {
            activity.loginApi = api;
        }
    }
}
