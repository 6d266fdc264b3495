/*
 * Reads a new pay password, checks that it is exactly six digits, and sends it with the target uid
 * to resetPayPassword. The title and hint come from the "key_title" and "key_show_top_hint"
 * extras.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * Sets a new password (plainest form): the title and hint the caller gives, the new password and
 * the user it is for (key_uid, else the signed-in one).
 */
public class ResetPasswordActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("key_title"));
        EditText pwdView = (EditText) findViewById(R.id.et_new_pwd);
        pwdView.setHint(getIntent().getStringExtra("key_show_top_hint"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String pwd = pwdView.getText().toString();
            // Length is checked before digits, and nothing is sent on failure. For example,
            // "12345" and "12a456" both fail, while "012345" passes.
            if (pwd.length() != 6 || !TextUtils.isDigitsOnly(pwd)) {
                showToast("请输入6位支付密码");
                return;
            }
            // When the "key_uid" extra is missing, the signed-in user's uid is used.
            String uid = getIntent().getStringExtra("key_uid");
            ApiClient.getApiService().resetPayPassword(uid == null ? AppConfig.getInstance().getUid() : uid, pwd)
                    .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                    .subscribe(new ApiObserver<ResultApi>() {
                        @Override
                        public void onSuccess(ResultApi object) {
                            // The server's message is shown either way. The screen closes only
                            // when ret is true, so after a refused reset the typed password stays
                            // for another try.
                            showToast(object.getMsg());
                            if (object.isRet()) {
                                finish();
                            }
                        }
                    });
        });
    }
}
