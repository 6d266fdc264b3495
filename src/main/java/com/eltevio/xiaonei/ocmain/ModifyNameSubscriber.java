/*
 * Handles the rename request. On success the trimmed text still in the name field is stored as the
 * user name, a success message is shown, an OCPersonalDetailsEvent is posted and the screen
 * finishes. On failure the server message is shown in the dialog and the screen stays open.
 * onError closes the dialog and toasts the error, and onCompleted closes it after a normal finish.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class ModifyNameSubscriber extends ApiSubscriber {
    final SettingNameActivity activity;
    final LoadingDialog dialog;

    ModifyNameSubscriber(SettingNameActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onNext(Object object) {
        handleModifyNameResult((ResultApi) object);
    }

    @Override
    protected void onError(ApiException apiException) {
        this.dialog.close();
        this.activity.showToast(apiException.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        this.dialog.close();
    }

    public void handleModifyNameResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            AppConfig.getInstance().setUserName(this.activity.initViews.getText().toString().trim());
            this.dialog.showMessage("修改成功.");
            EventBus.getDefault().post(new OCPersonalDetailsEvent("occ_personal_details_modifier_name"));
            this.activity.finish();
            return;
        }
        this.dialog.showMessage(resultApi.msg);
    }
}
