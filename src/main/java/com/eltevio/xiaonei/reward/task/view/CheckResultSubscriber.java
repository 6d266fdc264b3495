/*
 * Receives the server's answer to a task verification request made from a VerifyClickListener. It
 * closes that item's loading dialog and shows the server message, or the error text, as a short
 * toast. Only a result whose ret flag is set also posts a check_success TaskCheckEvent on the
 * default EventBus.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;

import org.greenrobot.eventbus.EventBus;

class CheckResultSubscriber extends ApiSubscriber{
    final  VerifyClickListener owner;

    CheckResultSubscriber(VerifyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the request emits ResultApi; any other type throws ClassCastException
        // here.
        handleResult((ResultApi)o);
    }

    @Override
    protected void onError(ApiException ex) {
        owner.itemView.loadingDialog.dismissLoading();
        Toast.makeText(owner.itemView.context, ex.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        owner.itemView.loadingDialog.dismissLoading();
    }

    public  void handleResult(ResultApi result){
        owner.itemView.loadingDialog.dismissLoading();
        if(!result.isRet()){
            Toast.makeText(owner.itemView.context,result.msg,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(owner.itemView.context,result.msg,Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new TaskCheckEvent("check_success"));
        }
    }
}
