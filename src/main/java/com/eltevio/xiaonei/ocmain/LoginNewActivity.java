/*
 * Signs the user in. On start, the screen loads the list of calling codes, showing the loading
 * dialog until NationCodeSubscriber handles the reply. login posts phone, password and nationCode
 * as one JSON string to loginOc. nationCode starts at "86" and is package-visible, and login sends
 * whatever value it holds at that moment. login does not validate, so checkInput has to run first.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * Signs in with a phone number, its calling code and a password.
 */
public class LoginNewActivity extends BaseFragmentActivity {
    LoadingDialog loadingDialog;
    Spinner nationSpinner;
    /**
     * This default is used until another code is chosen; it holds digits only, with no plus sign.
     */
    String nationCode = "86";
    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_new);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        nationSpinner = (Spinner) findViewById(R.id.sp_login_nation_code);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        // A phone number passed as "login_phone" prefills the field; a missing extra gives null,
        // which leaves the field empty.
        phoneEdit.setText(getIntent().getStringExtra("login_phone"));
        findViewById(R.id.iv_login_close).setOnClickListener(new LoginCloseClickListener(this));
        findViewById(R.id.tv_login_submit).setOnClickListener(new LoginSubmitClickListener(this));
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(new LoginForgetPwdClickListener(this));
        findViewById(R.id.tv_login_register).setOnClickListener(new LoginRegisterClickListener(this));
    }

    @Override
    protected void initData() {
        // One dialog instance serves both loading the codes and logging in.
        loadingDialog.show(getString(R.string.oc_loading));
        ApiClient.getPostService().getNationCodes()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NationCodeSubscriber(this));
    }

    /**
     * The phone is trimmed before the check but the password is not, so a password of spaces
     * passes and is sent as typed.
     */
    boolean checkInput() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast(getString(R.string.oc_login_phone_empty));
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            showToast(getString(R.string.oc_login_password_empty));
            return false;
        }
        return true;
    }

    void login() {
        // LinkedHashMap keeps the JSON field order as phone, pwd, nation_code.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phoneEdit.getText().toString().trim());
        form.put("pwd", passwordEdit.getText().toString());
        form.put("nation_code", nationCode);
        loadingDialog.show(getString(R.string.oc_login_loading));
        ApiClient.getApiService().loginOc(new Gson().toJson(form))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoginResultSubscriber(this, loadingDialog));
    }

    /**
     * Every non-digit character is removed, so "+86 " becomes "86" and "+1-264" becomes "1264";
     * null gives an empty string.
     */
    String stripNonDigits(String code) {
        return code == null ? "" : code.replaceAll("\\D", "");
    }
}
