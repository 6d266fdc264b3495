/*
 * Changes the password by validating three fields and then posting the old and new passwords as
 * one JSON string to modifyPasswordByKey. ModifyPwdResultSubscriber handles the outcome.
 * submitNewPwd does no checking of its own, so validateInput has to pass first.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * Changes the password: the old one, the new one twice. The server checks the old one; after a
 * change the user signs in again.
 */
public class ModifierPWDActivity extends BaseFragmentActivity {
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modifier_pwd);
    }

    @Override
    protected void initViews() {
        oldPwdEdit = (EditText) findViewById(R.id.et_modifier_pwd_old);
        newPwdEdit = (EditText) findViewById(R.id.et_modifier_pwd_new);
        confirmPwdEdit = (EditText) findViewById(R.id.et_modifier_pwd_confirm);
        findViewById(R.id.tv_modifier_pwd_submit).setOnClickListener(new ModifyPwdSubmitClickListener(this));
        findViewById(R.id.tv_modifier_pwd_forget).setOnClickListener(new ModifyPwdForgetClickListener(this));
    }

    /**
     * The checks run in the order old, new, match, and only the first failure is shown. Nothing is
     * trimmed, and nothing stops the new password from equalling the old one.
     */
    boolean validateInput() {
        if (TextUtils.isEmpty(oldPwdEdit.getText().toString())) {
            showToast(getString(R.string.oc_modifier_pwd_old_empty));
            return false;
        }
        if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
            showToast(getString(R.string.oc_modifier_pwd_new_empty));
            return false;
        }
        // The comparison is exact, so "abc" against "abc " fails, and an empty confirmation fails
        // whenever the new password is set.
        if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
            showToast(getString(R.string.oc_modifier_pwd_not_same));
            return false;
        }
        return true;
    }

    void submitNewPwd() {
        Map<String, String> form = new LinkedHashMap<>();
        // The confirmation is not sent; the server gets only the old and new passwords.
        form.put("pwd", oldPwdEdit.getText().toString());
        form.put("new_pwd", newPwdEdit.getText().toString());
        // Each submit creates a new dialog and hands it to the subscriber.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getString(R.string.oc_modifier_userInfo));
        ApiClient.getApiService().modifyPasswordByKey(new Gson().toJson(form))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ModifyPwdResultSubscriber(this, loadingDialog));
    }
}
