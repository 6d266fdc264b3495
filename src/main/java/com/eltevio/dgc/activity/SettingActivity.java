/*
 * Opens the screens for changing the password, QQ mailbox, phone and Alipay binding, and signs the
 * user out. The layout is set in initContentView and its buttons are wired in initViews, so the
 * views must exist before initViews runs.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.OCLogoutEvent;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.ocmain.BindingAlipayActivity;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;
import com.eltevio.xiaonei.ocmain.ModifierPWDActivity;
import com.eltevio.xiaonei.ocmain.ModifierPhoneActivity;
import com.eltevio.xiaonei.ocmain.QQMailActivity;

import org.greenrobot.eventbus.EventBus;

import selnotia.zhuanlingqian.R;

/**
 * The account settings: password, QQ mailbox, phone number, Alipay account, and signing out.
 */
public class SettingActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tv_setting_pwd).setOnClickListener(v -> open(ModifierPWDActivity.class));
        findViewById(R.id.tv_setting_qq_mail).setOnClickListener(v -> open(QQMailActivity.class));
        findViewById(R.id.tv_setting_phone).setOnClickListener(v -> open(ModifierPhoneActivity.class));
        findViewById(R.id.tv_setting_alipay).setOnClickListener(v -> open(BindingAlipayActivity.class));
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> logout());
    }

    /**
     * Each settings screen is started on top of this one, which stays open beneath it.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Forgets the signed-in user, as a password change does, and goes to the login screen. */
    private void logout() {
        AppConfig config = AppConfig.getInstance();
        // Every stored sign-in field is cleared to "" and the login state is set to 0.
        // SplashActivity checks for an empty OcId, so a later launch goes to the login screen.
        config.setOcId("");
        config.setOcSessionId("");
        config.setPhone("");
        config.setImgId("");
        config.setQq("");
        config.setEmail("");
        config.setUserName("");
        config.setLoginToken("");
        config.setToken("");
        config.setLoginState(0);
        config.setLoginKey("");
        config.setNationCode("");
        // The event is posted after the fields are cleared, so any subscriber that reads AppConfig
        // when it arrives sees the signed-out values.
        EventBus.getDefault().post(new OCLogoutEvent("logout_success"));
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }
}
