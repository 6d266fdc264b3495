/*
 * Handles the reply to creating a community while a LoadingDialog is shown. Both outcomes show the
 * message in the dialog; success also opens SettingShequnSkillsActivity with a slide-in animation
 * and leaves this activity open. The dialog is closed only in onCompleted.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

/******************************
 * 社群建立的回调
 */
class ShequnCreateSubscriber extends Subscriber<ResultApi> {
    final SettingShequnClassAndLabelsActivity activity;
    final LoadingDialog dialog;

    ShequnCreateSubscriber(SettingShequnClassAndLabelsActivity activity,LoadingDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNext(ResultApi resultApi){
        handleResult(resultApi);
    }

    @Override
    public void onCompleted(){
        dialog.close();
    }

    @Override
    public void onError(Throwable e){
        // RxJava does not call onCompleted after onError, so on this path the dialog shows the
        // message and this class does not close it.
        dialog.showMessage(e.getMessage());
    }

    public void handleResult(ResultApi resultApi){
        if(!resultApi.isRet())
            dialog.showMessage(resultApi.msg);
        else{
            dialog.showMessage(resultApi.msg);
            Intent intent = new Intent(activity, SettingShequnSkillsActivity.class);
            // Boolean extra under the key from_create_association, set to true, for the skills
            // screen to read.
            intent.putExtra("from_create_association", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
