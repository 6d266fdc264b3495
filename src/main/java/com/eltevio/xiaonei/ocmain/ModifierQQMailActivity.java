/*
 * Takes a QQ number and checks that it forms a valid qq.com address. It then sends the bare number
 * as the first argument of modifyOcUser, with the other three set to null. saveQQMail does not
 * validate, so validateQQMail has to pass first.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import selnotia.zhuanlingqian.R;

/**
 * Changes the QQ mailbox: the QQ number is typed, the mailbox is that number at qq.com.
 */
public class ModifierQQMailActivity extends BaseFragmentActivity {
    EditText qqMailEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modifier_qq_mail);
    }

    @Override
    protected void initViews() {
        qqMailEdit = (EditText) findViewById(R.id.et_modifier_qq_mail);
        findViewById(R.id.tv_modifier_qq_mail_save).setOnClickListener(new ModifyQQMailClickListener(this));
    }

    boolean validateQQMail() {
        // The trimmed input gets the @qq.com suffix and must then match: first digit 1 to 9, 5 to
        // 11 digits in all. For example, 12345 passes while 01234 and 1234 fail; a full typed
        // address also fails, because the suffix is then doubled.
        if (!(qqMailEdit.getText().toString().trim() + "@qq.com").matches("[1-9][0-9]{4,10}@qq\\.com")) {
            showToast(getString(R.string.oc_qq_mail_invalid));
            return false;
        }
        return true;
    }

    void saveQQMail() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getString(R.string.oc_modifier_userInfo));
        // Only the bare number is sent, without the suffix added during validation.
        ApiClient.getApiService().modifyOcUser(qqMailEdit.getText().toString().trim(), null, null, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ModifyQQMailResultSubscriber(this, loadingDialog));
    }
}
