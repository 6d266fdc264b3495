/*
 * RxJava subscriber for a discovery permission request: each ResultApi item shows its message in
 * the shared loading dialog, and a successful one also posts a "refresh" DiscoverPermissionEvent
 * on the default EventBus so subscribed screens can reload.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.DiscoverPermissionEvent;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class DiscoverPermissionSubscriber extends rx.Subscriber {

    private final SettingDiscoverPermissionActivity activity;
    private final LoadingDialog loadingDialog;

    DiscoverPermissionSubscriber(SettingDiscoverPermissionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCompleted() {
        // Only completion hides the dialog; onError shows the error message in it instead.
        loadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the observable emits ResultApi; any other type throws
        // ClassCastException here.
        ResultApi api = (ResultApi) o;
        handlePermissionResult(api);
    }

    public void handlePermissionResult(ResultApi api) {
        // Both branches show api.msg; only success adds the refresh event.
        if (!api.isRet()) {
            loadingDialog.showMessage(api.msg);
        } else {
            loadingDialog.showMessage(api.msg);
            EventBus.getDefault().post(new DiscoverPermissionEvent("refresh"));
        }
    }
}
