/*
 * Processes the reply of an automatic login request. On success it saves the profile fields
 * currently in the app config as JSON under "oc_notice_user_data" and overwrites them with the
 * reply's fields. It then sets "is_login_in" and "oc_notice" to true and opens
 * LbbsPostViewActivity with the constructor's string as "post_id". On a failed reply or an API
 * error the message appears in the loading dialog, and onCompleted dismisses the dialog.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;

import com.google.gson.Gson;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.log.Logger;

import selnotia.lbbs.LbbsPostViewActivity;

class LoginAutoSubscriber extends ApiSubscriber {
    final ChatMessageAdapter adapter;
    final LoadingDialog callback;
    /**
     * Sent as the "post_id" extra of the post screen opened after a successful login.
     */
    final String token;
    LoginAutoSubscriber(ChatMessageAdapter chatMessageAdapter, LoadingDialog loadingDialog, String string) {
        this.adapter = chatMessageAdapter;
        this.callback = loadingDialog;
        this.token = string;
    }
    @Override
    public void onNext(Object obj) {
        handleLoginResult((LoginAutoApi) obj);
    }
    @Override
    protected void onError(ApiException e) {
        // API errors are logged as well as shown, while a failed reply in handleLoginResult is
        // only shown.
        Logger.info(e.getMsg());
        this.callback.showMessage(e.getMsg());
    }
    @Override
    public void onCompleted() {
        callback.dismiss();
    }
    public void handleLoginResult(LoginAutoApi loginAutoApi) {
        if (loginAutoApi.isRet()) {
            Logger.info(loginAutoApi.getName());
            // The snapshot reads the old values from the app config, so it must be taken before
            // the setters that follow, or it would store the fields just received. The VIP start
            // and end times fall back to 0 when they were never stored.
            LoginAutoApi loginAutoApi2 = new LoginAutoApi();
            loginAutoApi2.setName(UserHelper.AppConfig.getInstance().getName());
            loginAutoApi2.setAuth_status(UserHelper.AppConfig.getInstance().getString("apply_v_status"));
            loginAutoApi2.setAuth_name(UserHelper.AppConfig.getInstance().getString("apply_v_name"));
            loginAutoApi2.setVip(UserHelper.AppConfig.getInstance().getVip());
            loginAutoApi2.setPhone(UserHelper.AppConfig.getInstance().getPhone());
            loginAutoApi2.setUser_level(UserHelper.AppConfig.getInstance().getUserLevel());
            loginAutoApi2.setUser_exp(UserHelper.AppConfig.getInstance().getUserExp());
            loginAutoApi2.setVerified(UserHelper.AppConfig.getInstance().getVerified());
            loginAutoApi2.is_boss = UserHelper.AppConfig.getInstance().isBoss();
            loginAutoApi2.setAuth_size(UserHelper.AppConfig.getInstance().getAuthSize());
            loginAutoApi2.setCredit(UserHelper.AppConfig.getInstance().getCredit());
            loginAutoApi2.setVip_starttime(UserHelper.AppConfig.getInstance().getLong("vip_starttime", 0L));
            loginAutoApi2.setVip_endtime(UserHelper.AppConfig.getInstance().getLong("vip_endtime", 0L));
            // Gson serializes the snapshot object, so is_boss, set directly on the field, is
            // included like the fields set through setters.
            String saveUserJson = new Gson().toJson(loginAutoApi2);
            UserHelper.AppConfig.getInstance().putString("oc_notice_user_data", saveUserJson);
            UserHelper.AppConfig.getInstance().setName(loginAutoApi.getName());
            UserHelper.AppConfig.getInstance().putBoolean("is_login_in", true);
            UserHelper.AppConfig.getInstance().putString("apply_v_status", loginAutoApi.getAuth_status());
            UserHelper.AppConfig.getInstance().putString("apply_v_name", loginAutoApi.getAuth_name());
            UserHelper.AppConfig.getInstance().setVip(loginAutoApi.getVip());
            UserHelper.AppConfig.getInstance().setPhone(loginAutoApi.getPhone());
            // The reply's phone is stored through both the phone and the mobile setters, so both
            // stored values hold the new number.
            UserHelper.AppConfig.getInstance().setMobile(loginAutoApi.getPhone());
            UserHelper.AppConfig.getInstance().setUserLevel(loginAutoApi.getUser_level());
            UserHelper.AppConfig.getInstance().setUserExp(loginAutoApi.getUser_exp());
            UserHelper.AppConfig.getInstance().setVerified(loginAutoApi.getVerified());
            // The pm value is saved through AudioInfoUtil with the chat adapter's context, not in
            // the app config.
            AudioInfoUtil.savePm(adapter.context, loginAutoApi.getPm());
            UserHelper.AppConfig.getInstance().setBoss(loginAutoApi.is_boss);
            UserHelper.AppConfig.getInstance().setAuthSize(loginAutoApi.getAuth_size());
            UserHelper.AppConfig.getInstance().setImgId(loginAutoApi.getImg_id());
            UserHelper.AppConfig.getInstance().setCredit(loginAutoApi.getCredit());
            UserHelper.AppConfig.getInstance().setFriendsSize(loginAutoApi.getFriends_size());
            UserHelper.AppConfig.getInstance().setCreditStatus(loginAutoApi.getCredit_status());
            UserHelper.AppConfig.getInstance().putLong("vip_starttime", loginAutoApi.getVip_starttime());
            UserHelper.AppConfig.getInstance().putLong("vip_endtime", loginAutoApi.getVip_endtime());
            // The intent is started only after every value above has been written, so all of the
            // new login state is already in place when the post screen starts.
            Intent intent = new Intent(this.adapter.context, LbbsPostViewActivity.class);
            intent.putExtra("post_id", token);
            UserHelper.AppConfig.getInstance().putBoolean("oc_notice", true);
            this.adapter.context.startActivity(intent);
        } else {
            // A reply with ret false shows its own message; dismissing the dialog is left to
            // onCompleted.
            this.callback.showMessage(loginAutoApi.getMsg());
        }
    }
}
