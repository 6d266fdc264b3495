/*
 * Receives the result of the user-tag request started by HotLabelAdapter.addLabel and shows the
 * server message as a toast. After a successful result it posts a LabelActionEvent on the default
 * EventBus.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.LabelActionEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class HotLabelAddSubscriber extends Subscriber<ResultApi>{

    final HotLabelAdapter adapter;

    HotLabelAddSubscriber(HotLabelAdapter adapter){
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
        // A failed request shows the throwable's message, and no event is posted.
        Toast.makeText(adapter.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Listeners for LabelActionEvent, not CodeHolder, get "interest_add" for type 1 or "skill_add"
     * for type 2; other types post nothing.
     */
    public void handleResult(ResultApi result){
        if (!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            if (adapter.type == 1) {
                EventBus.getDefault().post(new LabelActionEvent("interest_add"));
            }
            else if (adapter.type == 2) {
                EventBus.getDefault().post(new LabelActionEvent("skill_add"));
            }
        }
    }
}
