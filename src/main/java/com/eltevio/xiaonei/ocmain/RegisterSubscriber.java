/*
 * Completes registration from the register response. On success the account fields are written to
 * AppConfig and an OCLoginEvent "login_success" is posted. The user then moves to the
 * skills-setting screen with a slide transition, and the register screen finishes. A failed result
 * shows the server message in the dialog, and a stream error also reports a "FAIL" event through
 * StatHelper.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;

import com.eltevio.dgc.entity.api.OCCRegisterApi;
import com.eltevio.dgc.entity.event.OCLoginEvent;
import com.eltevio.dgc.util.StatHelper;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber<Object> {
    final RegisterNewActivity activity;
    final LoadingDialog dialog;

    RegisterSubscriber(RegisterNewActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onNext(Object object) {
        handleRegisterResult((OCCRegisterApi) object);
    }

    /**
     * The dialog closes only on normal completion; after onError it keeps showing the error text.
     */
    @Override
    public void onCompleted() {
        this.dialog.close();
    }

    @Override
    public void onError(Throwable e) {
        StatHelper.reportEvent(this.activity, "FAIL");
        this.dialog.showMessage(e.getMessage());
    }

    public void handleRegisterResult(OCCRegisterApi occCregisterApi) {
        if (occCregisterApi.isRet()) {
            Logger.log(occCregisterApi.toString());
            AppConfig.getInstance().setOcId(occCregisterApi.getOc_id());
            AppConfig.getInstance().setOcSessionId(occCregisterApi.getOc_s_id());
            // The session id from the response is stored three times, as the session id, the login
            // token and the token, so anything that reads one of these settings gets the new
            // session.
            AppConfig.getInstance().setLoginToken(occCregisterApi.getOc_s_id());
            AppConfig.getInstance().setToken(occCregisterApi.getOc_s_id());
            AppConfig.getInstance().setPhone(occCregisterApi.getPhone());
            AppConfig.getInstance().setQq(occCregisterApi.getQq());
            AppConfig.getInstance().setUserName(occCregisterApi.getUser_name());
            AppConfig.getInstance().setEmail(occCregisterApi.getEmail());
            AppConfig.getInstance().setImgId(occCregisterApi.getImg_id());
            AppConfig.getInstance().setNationCode(occCregisterApi.getNation_code());
            // The event is posted after every AppConfig write, so its handlers already read the
            // new account values.
            EventBus.getDefault().post(new OCLoginEvent("login_success"));
            Intent intent = new Intent(this.activity, SettingPersonalSkillsActivity.class);
            this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        this.dialog.showMessage(occCregisterApi.getMsg());
    }
}
