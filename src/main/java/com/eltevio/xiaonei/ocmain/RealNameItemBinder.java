/*
 * Wires up the phone-verification dialog once its view exists. It pre-fills the phone field from
 * the stored app config, then hands the raw fields to SmsCodeClickListener for requesting a code
 * and to VerifyCodeClickListener for submitting it.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/*************************
 * 手机验证的Item绑定
 */
class RealNameItemBinder implements CustomDialog.DialogViewCallback {
    final ApproveRealNameInfoActivity activity;

    RealNameItemBinder(ApproveRealNameInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View v, CustomDialog dialog){
        TextView codeGetter = (TextView) v.findViewById(R.id.tv_approve_real_name_item_get_code);
        TextView submit = (TextView) v.findViewById(R.id.tv_approve_real_name_item_submit);
        EditText phoneInput = (EditText) v.findViewById(R.id.et_phone_num);
        EditText codeInput = (EditText) v.findViewById(R.id.et_approve_real_name_item_code);

        // The field stays editable, and SmsCodeClickListener receives the EditText itself rather
        // than this pre-filled string.
        phoneInput.setText(UserHelper.AppConfig.getInstance().getPhone());
        codeGetter.setOnClickListener(new SmsCodeClickListener(this,phoneInput,codeGetter));
        // The submit listener gets the code field and the dialog, not the phone field, so phone
        // and code are handled by separate listeners.
        submit.setOnClickListener(new VerifyCodeClickListener(this,codeInput,dialog));
    }
}
