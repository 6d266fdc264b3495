/*
 * Resets a password by collecting phone, SMS code and new password and posting them as one JSON
 * string to rebackPassword. initData stores the calling code in the shared AppConfig's SMS code
 * key before any tap. submitNewPassword reads the code back from there, so the send-code step and
 * the submit use the same value. submitNewPassword does not validate, so checkInput has to run
 * first.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * Sets a new password for a phone number after an SMS code sent to it.
 */
public class ForgetPWDNewActivity extends BaseFragmentActivity {
    EditText phoneEdit;
    TextView verifyCodeButton;
    private EditText codeEdit;
    private EditText passwordEdit;
    private LoadingDialog loadingDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forget_pwd_new);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        phoneEdit = (EditText) findViewById(R.id.et_forget_pwd_phone);
        codeEdit = (EditText) findViewById(R.id.et_forget_pwd_code);
        passwordEdit = (EditText) findViewById(R.id.et_forget_pwd_password);
        verifyCodeButton = (TextView) findViewById(R.id.tv_forget_pwd_get_code);
        verifyCodeButton.setOnClickListener(new ForgetPwdSendCodeClickListener(this));
        findViewById(R.id.tv_forget_pwd_submit).setOnClickListener(new ForgetPwdClickListener(this));
    }

    @Override
    protected void initData() {
        // The code goes to the calling code that the login screen hands over, else the user's own.
        String nationCode = getIntent().getStringExtra("from_loginNewActivity_nation_code");
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        // This writes to the app-wide AppConfig singleton, so the value stays in place after this
        // screen closes.
        config.setSmsCodeKey(nationCode != null ? nationCode : config.getNationCode());
    }

    /**
     * Phone and code are trimmed before the empty check, but the password is not, so a password of
     * spaces passes and is sent exactly as typed.
     */
    boolean checkInput() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast(getString(R.string.oc_login_phone_empty));
            return false;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showToast(getString(R.string.oc_sms_code_empty));
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            showToast(getString(R.string.oc_login_password_empty));
            return false;
        }
        return true;
    }

    void submitNewPassword() {
        // LinkedHashMap keeps insertion order, so the JSON fields come out as phone, new_pwd,
        // nation_code, sms_code.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phoneEdit.getText().toString().trim());
        form.put("new_pwd", passwordEdit.getText().toString());
        // The calling code comes from AppConfig as initData set it; nothing on this screen changes
        // it.
        form.put("nation_code", UserHelper.AppConfig.getInstance().getSmsCodeKey());
        form.put("sms_code", codeEdit.getText().toString().trim());
        // The same dialog created in initViews is reused on every submit and handed to
        // ForgetPwdResultSubscriber.
        loadingDialog.show(getString(R.string.oc_loading));
        ApiClient.getApiService().rebackPassword(new Gson().toJson(form))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ForgetPwdResultSubscriber(this, loadingDialog));
    }
}
