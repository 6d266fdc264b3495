/*
 * Requests an SMS verification code for the phone number on the reset screen when the send button
 * is clicked.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.mvp.presenter.SmsCodePresenter;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;
import com.eltevio.dgc.util.UserHelper;

class ForgetPwdSendCodeClickListener implements View.OnClickListener {
    final ForgetPWDNewActivity activity;
    SmsCodePresenter presenter;

    ForgetPwdSendCodeClickListener(ForgetPWDNewActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(final View view) {

        // The presenter is built on the first click and then reused, so later clicks share it and
        // the SMS code key is read only once.
        if (presenter == null) {
            presenter = new SmsCodePresenter(activity, new ListPresenterHelper(activity.phoneEdit, activity.verifyCodeButton), false, UserHelper.AppConfig.getInstance().getSmsCodeKey(), 0);
        }
        presenter.requestCode();
    }

}
