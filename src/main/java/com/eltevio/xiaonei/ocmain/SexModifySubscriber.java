/*
 * Handles the reply to a sex change while a LoadingDialog is shown. A failed reply shows the
 * server message in the dialog. A successful one stores the choice in the app config, shows a
 * success message, posts an OCPersonalDetailsEvent and closes the screen. The dialog is closed in
 * onCompleted after the reply, or in onError when the request fails.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/************************************
 * 修改性别回调
 */
class SexModifySubscriber extends ApiSubscriber<ResultApi> {
    final SettingSexActivity activity;
    final LoadingDialog dialog;

    SexModifySubscriber(SettingSexActivity activity,LoadingDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNext(ResultApi resultApi){
        handleResult(resultApi);
    }

    @Override
    protected void onError(ApiException e){
        dialog.close();
        activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted(){
        // After a normal reply the dialog closes here, so a message shown in handleResult stays up
        // only until completion.
        dialog.close();
    }

    public void handleResult(ResultApi resultApi){
        if(!resultApi.isRet())
            dialog.showMessage(resultApi.msg);
        else{
            // Written only after the server confirms; isMale false stores "female", true stores
            // "male".
            UserHelper.AppConfig.getInstance().setGender(activity.isMale?"male":"female");
            dialog.showMessage("修改成功.");
            EventBus.getDefault().post(new OCPersonalDetailsEvent("occ_personal_details_modifier_sex"));
            activity.finish();
        }
    }
}
