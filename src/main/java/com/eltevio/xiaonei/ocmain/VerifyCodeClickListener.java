/*
 * Confirms the code typed into a dialog. Non-blank input is trimmed and passed to the activity's
 * submitApprove, then the dialog is dismissed. Blank input shows a prompt and leaves the dialog
 * open for another try.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.CustomDialog;

class VerifyCodeClickListener implements View.OnClickListener {
    final CustomDialog dialog;
    final EditText input;
    final RealNameItemBinder host;

    VerifyCodeClickListener(RealNameItemBinder realNameItemBinder, EditText editText, CustomDialog codeInputDialog) {
        host = realNameItemBinder;
        input = editText;
        dialog = codeInputDialog;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.input.getText().toString().trim())) {
            this.host.activity.submitApprove(this.input.getText().toString().trim());
            // The dialog closes right after submitApprove is called, without waiting for any
            // result from it.
            dialog.dismiss();
            return;
        }
        this.host.activity.showToast("请输入验证码！");
    }
}
