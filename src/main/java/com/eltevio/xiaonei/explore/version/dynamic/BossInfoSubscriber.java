/*
 * Stores the auto-login user info on the association fragment when the request succeeds.
 * ManageClickListener later reads it to check whether the user is the boss. Errors only show a
 * toast.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;

class BossInfoSubscriber extends ApiSubscriber {
    final ExploreAssociationFragment fragment;

    BossInfoSubscriber(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleBossInfo((LoginAutoApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        fragment.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleBossInfo(LoginAutoApi api) {
        // A response that reports failure leaves the earlier value on the fragment untouched.
        if (api.isRet()) {
            fragment.loginAutoApi = api;
        }
    }
}
