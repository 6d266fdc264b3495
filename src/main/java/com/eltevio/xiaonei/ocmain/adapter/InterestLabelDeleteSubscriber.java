/*
 * Handles the response to an interest-label setUserTag request. Every outcome toasts a message,
 * and only a successful result posts a LabelActionEvent with "delete" on the default EventBus.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.LabelActionEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class InterestLabelDeleteSubscriber extends Subscriber<ResultApi>{

    final InterestLabelAdapter adapter;

    InterestLabelDeleteSubscriber(InterestLabelAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onNext(ResultApi result) {
        handleResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable error) {
        // A failed request toasts the throwable's message and posts nothing.
        Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void handleResult(ResultApi result){
        // ResultApi.isRet decides the branch; the server msg is toasted either way.
        if (!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelActionEvent("delete"));
        }
    }
}
