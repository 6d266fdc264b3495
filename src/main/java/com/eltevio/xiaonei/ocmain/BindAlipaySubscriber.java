/*
 * Handles the reply to a binding submission from BindingAlipayInfoActivity. The server message is
 * shown in both cases. Only on success is a NameBox refresh event posted through EventBus, after
 * which the screen closes.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.NameBox;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class BindAlipaySubscriber extends Subscriber {
    final BindingAlipayInfoActivity activity;

    BindAlipaySubscriber(BindingAlipayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            activity.showMessage(resultApi.msg);
            // The event is posted before finish so that any EventBus subscriber for NameBox learns
            // it should reload.
            EventBus.getDefault().post(new NameBox("refresh"));
            activity.finish();
        } else {
            activity.showMessage(resultApi.msg);
        }
    }
}
