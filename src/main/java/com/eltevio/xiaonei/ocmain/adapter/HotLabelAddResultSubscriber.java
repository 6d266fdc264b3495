/*
 * Receives the result of the shequn-tag request from HotLabelAdapter.addLabelWithUser and shows
 * the server message as a toast. On success it also posts a CodeHolder event on the default
 * EventBus.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.CodeHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class HotLabelAddResultSubscriber extends Subscriber<ResultApi>{

    final HotLabelAdapter adapter;

    HotLabelAddResultSubscriber(HotLabelAdapter adapter){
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

    /**
     * The message is toasted on both outcomes. Only a successful result with adapter type 1 or 2
     * posts "interest_add" or "skill_add"; any other type posts nothing.
     */
    public void handleResult(ResultApi result){
        if (!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            if (adapter.type == 1) {
                EventBus.getDefault().post(new CodeHolder("interest_add"));
            }
            else if (adapter.type == 2) {
                EventBus.getDefault().post(new CodeHolder("skill_add"));
            }
        }
    }
}
