/*
 * Handles the setShequnTag response from ShequnLabelAdapter.deleteLabel. It toasts the server
 * message and, on success, posts a "skill_delete" CodeHolder event on the default EventBus.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.CodeHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class ShequnLabelSubscriber extends Subscriber<ResultApi>{

    final ShequnLabelAdapter adapter;

    ShequnLabelSubscriber(ShequnLabelAdapter adapter){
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
        // A failed request only toasts the throwable's message.
        Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Because EventBus routes by event type, this CodeHolder reaches the same listeners as the
     * events from HotLabelAddResultSubscriber, not the LabelActionEvent listeners.
     */
    public void handleResult(ResultApi result){
        if (!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new CodeHolder("skill_delete"));
        }
    }
}
