/*
 * Click handler for the dialog's get-code button. It asks an SmsCodePresenter to send a
 * verification code, handing it the code input and the button through a ListPresenterHelper, along
 * with the "86" country code.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.mvp.view.ListPresenterHelper;
import com.eltevio.dgc.mvp.presenter.SmsCodePresenter;

class SendCodeClickListener implements View.OnClickListener {
    SendCodeClickListener(RatioDialogListener ratioDialogListener, EditText edit_codeInputView, TextView tv_getCodeButtonView) {
        this.ratioDialogListener = ratioDialogListener;
        this.edit_codeInputView = edit_codeInputView;
        this.tv_getCodeButtonView = tv_getCodeButtonView;
    }

    final RatioDialogListener ratioDialogListener;
    final EditText edit_codeInputView;
    final TextView tv_getCodeButtonView;

    SmsCodePresenter smsCodePresenter;

    @Override
    public void onClick(View v) {
        //发送手机验证码
        if(smsCodePresenter == null){
            smsCodePresenter = new SmsCodePresenter(ratioDialogListener.activity, new ListPresenterHelper(edit_codeInputView, tv_getCodeButtonView), false, "86", 0);
        }
        smsCodePresenter.sendCode();
    }
}
