/*
 * Receives the reply to a real-name verification request and reacts on the given activity. On
 * success it shows the server message, posts a ValueBox carrying "refresh" on the default EventBus
 * and closes the screen. On failure or error it only shows a toast and the screen stays open.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.ValueBox;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**************************
 * 实名认证回调
 */
class ApproveRealNameSubscriber extends Subscriber<ResultApi> {
    final ApproveRealNameInfoActivity activity;

    ApproveRealNameSubscriber(ApproveRealNameInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi resultApi){
        handleResult(resultApi);
    }

    @Override
    public void onCompleted(){

    }

    @Override
    public void onError(Throwable e){
        activity.showToast(e.getMessage());
    }

    public void handleResult(ResultApi resultApi){
        // Both branches toast the server message; only a true result adds the refresh event and
        // finish.
        if(resultApi.isRet()){
            activity.showToast(resultApi.msg);
            EventBus.getDefault().post(new ValueBox("refresh"));
            activity.finish();
        }else
            activity.showToast(resultApi.msg);
    }
}
