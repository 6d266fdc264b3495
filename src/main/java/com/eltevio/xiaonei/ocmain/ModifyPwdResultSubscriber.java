/*
 * Receives the reply to the change password request and closes the loading dialog on completion or
 * on error. A successful reply shows the oc_forget_password_success string, opens a login screen,
 * blanks the stored account fields in the shared config, posts a personal details event tagged for
 * this screen and finishes it. A failed reply shows the server message. Errors arrive as an
 * ApiException and are shown as a toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCPersonalDetailsEvent;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class ModifyPwdResultSubscriber extends ApiSubscriber {
    final ModifierPWDActivity activity;
    final LoadingDialog loadingDialog;

    ModifyPwdResultSubscriber(ModifierPWDActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object resultApi) {
        // The stream is expected to carry ResultApi values; any other type throws a
        // ClassCastException here.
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
            this.activity.showToast(this.activity.getString(R.string.oc_forget_password_success));
            Intent intent;
            // Both operands are literals, so with these values the test is false and the
            // LoginActivity branch is taken.
            if ("zhuanlingqian".equals("open") || "zhuanlingqian".equals("xiaoqiao")){
                intent = new Intent(activity, LoginNewActivity.class);
                intent.putExtra("login_phone", UserHelper.AppConfig.getInstance().getLoginName());
            }else {
                intent = new Intent(activity, LoginActivity.class);
            }
            // The login screen is started before the stored account data is cleared, and the event
            // is posted before this screen finishes.
            this.activity.startActivity(intent);
            UserHelper.AppConfig.getInstance().setOcId("");
            UserHelper.AppConfig.getInstance().setOcSessionId("");
            UserHelper.AppConfig.getInstance().setPhone("");
            UserHelper.AppConfig.getInstance().setImgId("");
            UserHelper.AppConfig.getInstance().setQq("");
            UserHelper.AppConfig.getInstance().setEmail("");
            UserHelper.AppConfig.getInstance().setUserName("");
            UserHelper.AppConfig.getInstance().setLoginToken("");
            UserHelper.AppConfig.getInstance().setToken("");
            UserHelper.AppConfig.getInstance().setLoginState(0);
            UserHelper.AppConfig.getInstance().setLoginKey("");
            UserHelper.AppConfig.getInstance().setNationCode("");
            EventBus.getDefault().post(new OCPersonalDetailsEvent("occ_personal_details_modifier_pwd"));
            this.activity.finish();
        } else {
            // Adding an empty string in front turns a null message into the text "null" instead of
            // throwing.
            this.activity.showToast("" + resultApi.getMsg());
        }
    }
}
