/*
 * Sets up the verification dialog that SettingProfitRatioActivity opens after the ratio passes
 * validation. Once the dialog view exists, the phone field is prefilled with the stored phone
 * number. The code button gets SendCodeClickListener and the submit button gets
 * ProfitConfirmClickListener. The submit listener also receives the code and phone fields and the
 * dialog itself.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class RatioDialogListener implements CustomDialog.DialogViewCallback {
    final SettingProfitRatioActivity activity;

    RatioDialogListener(SettingProfitRatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, final CustomDialog builder) {
        final TextView getCodeButton = (TextView) view.findViewById(R.id.tv_approve_real_name_item_get_code);
        TextView submitButton = (TextView) view.findViewById(R.id.tv_approve_real_name_item_submit);
        final EditText mobileEditText = (EditText) view.findViewById(R.id.et_phone_num);
        final EditText codeEditText = (EditText) view.findViewById(R.id.et_approve_real_name_item_code);
        mobileEditText.setText(AppConfig.getInstance().getPhone());
        getCodeButton.setOnClickListener(new SendCodeClickListener(this, mobileEditText, getCodeButton));
        submitButton.setOnClickListener(new ProfitConfirmClickListener(this, codeEditText, mobileEditText, builder));
    }
}
