/*
 * Keeps the user info response on the tasks fragment, but only when it reports success.
 * TasksSettingClickListener reads it to decide whether the user may open task settings. Errors
 * show a toast.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;

class LoginInfoSubscriber extends ApiSubscriber {
    final ExploreHallTasksFragment fragment;

    LoginInfoSubscriber(ExploreHallTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleLoginInfo((LoginAutoApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        fragment.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleLoginInfo(LoginAutoApi api) {
        if (api.isRet()) {
            fragment.loginInfo = api;
        }
    }
}
