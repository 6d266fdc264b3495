/*
 * Loads the calling codes when the screen opens, then registers the account through registerOc.
 * The code button and the submit, back, agreement and login rows each get a listener built with
 * this activity, and the fields they may need are package-private. register sends the four values
 * as one JSON string and gives the answer, with the loading dialog, to RegisterSubscriber.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * Registers a new account with a phone number, its calling code, the SMS code sent to it and a
 * password.
 */
public class RegisterNewActivity extends BaseFragmentActivity {
    /**
     * One dialog, created in initViews; initData and register call show on it, so both need
     * initViews to have run first.
     */
    LoadingDialog loadingDialog;
    Spinner countrySpinner;
    /**
     * The calling code sent as nation_code, with no plus sign; it stays "86" unless changed.
     */
    String countryCode = "86";
    EditText phoneInput;
    TextView getVerificationButton;
    private EditText codeInput;
    private EditText passwordInput;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register_new);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        countrySpinner = (Spinner) findViewById(R.id.sp_register_nation_code);
        phoneInput = (EditText) findViewById(R.id.et_register_phone);
        codeInput = (EditText) findViewById(R.id.et_register_code);
        passwordInput = (EditText) findViewById(R.id.et_register_password);
        getVerificationButton = (TextView) findViewById(R.id.tv_register_get_code);
        getVerificationButton.setOnClickListener(new RegisterCodeClickListener(this));
        findViewById(R.id.iv_register_back).setOnClickListener(new RegisterBackClickListener(this));
        findViewById(R.id.tv_register_submit).setOnClickListener(new RegisterCheckClickListener(this));
        findViewById(R.id.tv_register_agreement).setOnClickListener(new RegisterAgreementClickListener(this));
        findViewById(R.id.tv_register_login).setOnClickListener(new RegisterLoginClickListener(this));
    }

    @Override
    protected void initData() {
        loadingDialog.show(getString(R.string.oc_loading));
        // Only this request uses getPostService; RegisterNationCodeSubscriber is given just the
        // activity.
        ApiClient.getPostService().getNationCodes()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new RegisterNationCodeSubscriber(this));
    }

    /**
     * Checks in the order phone, SMS code, password, and stops at the first empty one with its
     * toast. Phone and code are trimmed, so spaces alone count as empty; the password is not
     * trimmed, so "   " passes.
     */
    boolean checkInput() {
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showToast(getString(R.string.oc_login_phone_empty));
            return false;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            showToast(getString(R.string.oc_sms_code_empty));
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            showToast(getString(R.string.oc_login_password_empty));
            return false;
        }
        return true;
    }

    void register() {
        // LinkedHashMap keeps insertion order, so Gson writes the keys as phone, pwd, nation_code,
        // sms_code; phone and code are trimmed as in checkInput, so what is sent matches what was
        // checked.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("phone", phoneInput.getText().toString().trim());
        form.put("pwd", passwordInput.getText().toString());
        form.put("nation_code", countryCode);
        form.put("sms_code", codeInput.getText().toString().trim());
        loadingDialog.show(getString(R.string.oc_register_loading));
        ApiClient.getApiService().registerOc(new Gson().toJson(form))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new RegisterSubscriber(this, loadingDialog));
    }

    /**
     * Drops every non-digit: "+86" gives "86", "+1-264" gives "1264", and null gives "".
     */
    String keepDigits(String code) {
        return code == null ? "" : code.replaceAll("\\D", "");
    }
}
