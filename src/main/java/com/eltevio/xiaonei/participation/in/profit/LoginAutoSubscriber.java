/*
 * Receives the auto-login reply for the account activity and stores it in the activity's loginApi
 * field only when the reply reports success. ProfitRatioClickListener later reads that field to
 * decide who may set ratios. A failed call shows the error message as a toast.
 */
package com.eltevio.xiaonei.participation.in.profit;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;

class LoginAutoSubscriber extends ApiSubscriber<LoginAutoApi> {
    final TheAccountOfAssociationActivity activity;

    LoginAutoSubscriber(TheAccountOfAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(LoginAutoApi loginAutoApi) {
        handleLogin(loginAutoApi);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    protected void onError(ApiException ex) {
        activity.showToast(ex.getErrorMessage());
    }

    public void handleLogin(LoginAutoApi loginAutoApi){
        // A reply with isRet() false is dropped silently, so loginApi keeps whatever value it had
        // before.
        if (loginAutoApi.isRet()) {
            activity.loginApi = loginAutoApi;
        }
    }
}
