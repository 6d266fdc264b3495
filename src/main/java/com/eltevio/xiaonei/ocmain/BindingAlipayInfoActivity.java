/*
 * Collects an Alipay account, a real name and the login password and sends them with
 * saveAlipayInfo. checkInput checks the three fields and submitBinding sends them; submitBinding
 * does no checks of its own, and its reply goes to BindAlipaySubscriber.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * The form that binds an Alipay account: account, real name and the login password.
 */
public class BindingAlipayInfoActivity extends BaseFragmentActivity {
    private EditText accountEdit;
    private EditText nameEdit;
    private EditText pwdEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_binding_alipay_info);
    }

    @Override
    protected void initViews() {
        accountEdit = (EditText) findViewById(R.id.et_binding_alipay_info_account);
        nameEdit = (EditText) findViewById(R.id.et_binding_alipay_info_name);
        pwdEdit = (EditText) findViewById(R.id.et_binding_alipay_info_pwd);
        findViewById(R.id.tv_binding_alipay_info_submit).setOnClickListener(new BindingAlipaySubmitListener(this));
        findViewById(R.id.tv_binding_alipay_info_close).setOnClickListener(new BindingAlipayInfoCloseListener(this));
    }

    /**
     * Stops at the first empty field, in the order account, name, password, and shows only that
     * field's message.
     */
    boolean checkInput() {
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
            showMessage(getString(R.string.oc_alipay_account_empty));
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showMessage(getString(R.string.oc_alipay_name_empty));
            return false;
        }
        // The password isn't trimmed, so one made only of spaces passes, while an account or a
        // name made only of spaces fails.
        if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
            showMessage(getString(R.string.oc_login_password_empty));
            return false;
        }
        return true;
    }

    void submitBinding() {
        // The account and name go trimmed and the password exactly as typed, matching what
        // checkInput tested.
        ApiClient.getApiService().saveAlipayInfo(accountEdit.getText().toString().trim(),
                        nameEdit.getText().toString().trim(), pwdEdit.getText().toString())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BindAlipaySubscriber(this));
    }

    void showMessage(String message) {
        showToast(message);
    }
}
