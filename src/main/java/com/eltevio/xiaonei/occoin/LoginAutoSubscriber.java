/*
 * Receives the result of an automatic login request and stores it on the tasks screen when the
 * server reports success; request errors are shown as a toast.
 */
package com.eltevio.xiaonei.occoin;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;

class LoginAutoSubscriber extends ApiSubscriber {

    private final TasksActivity activity;

    LoginAutoSubscriber(TasksActivity tasksActivity) {
        this.activity = tasksActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        handleLogin((LoginAutoApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.showToast(e.getErrorMessage());
    }

    public void handleLogin(LoginAutoApi loginAutoApi) {
        // A response with ret false is dropped, so the activity keeps whatever login result it
        // held before.
        if (loginAutoApi.isRet()) {
            activity.loginAutoApi = loginAutoApi;
        }
    }
}
