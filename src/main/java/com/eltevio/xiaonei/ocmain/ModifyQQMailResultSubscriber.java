/*
 * Receives the reply to the QQ change request. On success, the trimmed input is stored as the QQ
 * number and, with "@qq.com" appended, as the email. The dialog then closes with a success
 * message, a personal details event is posted and the screen finishes. Failures close the dialog
 * with the server message.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class ModifyQQMailResultSubscriber extends ApiSubscriber {
    final ModifierQQMailActivity activity;
    final LoadingDialog loadingDialog;

    ModifyQQMailResultSubscriber(ModifierQQMailActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object resultApi) {
        handleResult((ResultApi) resultApi);
    }

    @Override
    protected void onError(ApiException apiException) {
        this.loadingDialog.dismissLoading();
        this.activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        this.loadingDialog.dismissLoading();
    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            UserHelper.AppConfig.getInstance().setQq(this.activity.qqMailEdit.getText().toString().trim());
            UserHelper.AppConfig.getInstance().setEmail(this.activity.qqMailEdit.getText().toString().trim() + "@qq.com");
            this.loadingDialog.dismissWithMessage("修改成功.");
            EventBus.getDefault().post(new OCPersonalDetailsEvent("occ_personal_details_modifier_qqmail"));
            this.activity.finish();
        } else {
            this.loadingDialog.dismissWithMessage(resultApi.msg);
        }
    }
}
