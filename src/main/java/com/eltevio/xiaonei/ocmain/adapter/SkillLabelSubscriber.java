/*
 * Handles the setUserTag response for a skill-label delete. The server message is toasted, and a
 * successful result posts a "delete" LabelActionEvent on the default EventBus.
 */
package com.eltevio.xiaonei.ocmain.adapter;

import android.widget.Toast;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.ocmain.model.LabelActionEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class SkillLabelSubscriber extends Subscriber<ResultApi>{

    final SkillLabelAdapter adapter;

    SkillLabelSubscriber(SkillLabelAdapter adapter){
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
     * The event text matches InterestLabelDeleteSubscriber's, so a listener cannot tell an
     * interest delete from a skill delete by the event alone.
     */
    public void handleResult(ResultApi result){
        if (!result.isRet()){
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, result.msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelActionEvent("delete"));
        }
    }
}
