/*
 * Requests an SMS code for the phone number entered on the register screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.mvp.presenter.SmsCodePresenter;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;

class RegisterCodeClickListener implements View.OnClickListener {
    /**
     * The presenter is created on the first tap and reused afterwards; countryCode is passed as it
     * stands at that first tap, so later spinner changes are not handed to this presenter.
     */
    SmsCodePresenter presenter;
    final RegisterNewActivity activity;

    RegisterCodeClickListener(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.presenter == null) {
            this.presenter = new SmsCodePresenter(this.activity, new ListPresenterHelper(this.activity.phoneInput, this.activity.getVerificationButton), false, this.activity.countryCode, 0);
        }
        this.presenter.requestCode();
    }
}
