/*
 * Receives the login reply. On success, it stores the account fields in the shared config, opens
 * the main screen, posts a login success event and finishes the login screen. A failed reply or a
 * stream error closes the loading dialog with a message, and stream errors are also reported to
 * StatHelper as "FAIL".
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.dgc.entity.api.OCCLoginApi;
import com.eltevio.dgc.entity.event.OCLoginEvent;
import com.eltevio.dgc.util.StatHelper;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

class LoginResultSubscriber extends rx.Subscriber {
    final LoginNewActivity activity;
    final LoadingDialog loadingDialog;

    LoginResultSubscriber(LoginNewActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object o) {
        handleLogin((OCCLoginApi) o);
    }

    @Override
    public void onCompleted() {
        // Runs after onNext finishes and closes the loading dialog; by the Rx contract it is not
        // called after onError.
        loadingDialog.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        StatHelper.reportEvent(activity, "FAIL");
        loadingDialog.dismissWithMessage(e.getMessage());
    }


    public void handleLogin(OCCLoginApi loginApi) {
        // The session id from the reply is stored three times: as session id, login token and
        // token.
        if (loginApi.isRet()) {
            Logger.debug(loginApi.toString());
            UserHelper.AppConfig.getInstance().setOcId(loginApi.getOc_id());
            UserHelper.AppConfig.getInstance().setOcSessionId(loginApi.getOc_s_id());
            UserHelper.AppConfig.getInstance().setLoginToken(loginApi.getOc_s_id());
            UserHelper.AppConfig.getInstance().setToken(loginApi.getOc_s_id());
            UserHelper.AppConfig.getInstance().setPhone(loginApi.getPhone());
            UserHelper.AppConfig.getInstance().setQq(loginApi.getQq());
            UserHelper.AppConfig.getInstance().setUserName(loginApi.getUser_name());
            UserHelper.AppConfig.getInstance().setEmail(loginApi.getEmail());
            UserHelper.AppConfig.getInstance().setImgId(loginApi.getImg_id());
            UserHelper.AppConfig.getInstance().setNationCode(loginApi.getNation_code());
            // The main screen is started and the event posted before this screen finishes; on
            // success the dialog is closed by onCompleted.
            Intent intent = new Intent(activity, OCMainActivity.class);
            activity.startActivity(intent);
            EventBus.getDefault().post(new OCLoginEvent("login_success"));
            activity.finish();
        } else {
            loadingDialog.dismissWithMessage(loginApi.getMsg());
        }

    }
}
