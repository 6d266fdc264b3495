/*
 * Confirm button of the ratio dialog. Once a verification code is entered, it turns the percentage
 * typed in the activity's ratioInput into two fractions. It passes them to activity.submitRatio
 * with the group id, user id, password, country code "86" and the code, then dismisses the dialog.
 * With an empty code it only shows a toast and leaves the dialog open.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;

import java.math.BigDecimal;

class ProfitConfirmClickListener implements View.OnClickListener {

    ProfitConfirmClickListener(RatioDialogListener ratioDialogListener,
                               EditText edit_codeInputView,
                               EditText edit_pwdInputView,
                               CustomDialog dialogBuilder) {
        this.ratioDialogListener = ratioDialogListener;
        this.edit_codeInputView = edit_codeInputView;
        this.edit_pwdInputView = edit_pwdInputView;
        this.dialogBuilder = dialogBuilder;
    }

    final RatioDialogListener ratioDialogListener;
    final EditText edit_codeInputView;
    final EditText edit_pwdInputView;
    final CustomDialog dialogBuilder;

    @Override
    public void onClick(View v) {
        // Because of trim(), a code made only of spaces counts as empty.
        if(!TextUtils.isEmpty(edit_codeInputView.getText().toString().trim())){

            String hero_ratio = ratioDialogListener.activity.ratioInput.getText().toString().trim();
            // The field is read as a percentage, so "30" becomes 0.3. It is not checked here, and
            // Double.parseDouble throws NumberFormatException on an empty or non-numeric value.
            double d_hero_ratio = Double.parseDouble(hero_ratio) * 0.01d;

            double heroRatio = 1 - d_hero_ratio;
            // Rounding is needed because new BigDecimal(double) keeps the exact binary value. For
            // 30, 1 - 0.3 is 0.6999999999999999555..., which setScale(2, HALF_UP) turns into 0.70.
            BigDecimal b = new BigDecimal(heroRatio);
            double s = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            ratioDialogListener.activity.submitRatio(UserHelper.AppConfig.getInstance().getGroupId(), s, d_hero_ratio, UserHelper.AppConfig.getInstance().getUid(), edit_pwdInputView.getText().toString().trim(), "86", edit_codeInputView.getText().toString().trim());

            // Dismissal happens only after submitRatio returns.
            dialogBuilder.dismiss();
        }else{
            ratioDialogListener.activity.showToast("请输入验证码！");
        }
    }
}
