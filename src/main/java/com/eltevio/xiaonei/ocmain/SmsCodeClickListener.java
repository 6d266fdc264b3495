/*
 * Requests an SMS verification code on click. The SmsCodePresenter is built lazily on the first
 * click and reused afterwards, so repeated clicks go through one presenter bound to the same input
 * and text views.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.mvp.presenter.SmsCodePresenter;
import com.eltevio.dgc.mvp.view.ListPresenterHelper;

class SmsCodeClickListener implements View.OnClickListener {
    final EditText input;
    final RealNameItemBinder host;
    final TextView countdownView;
    SmsCodePresenter presenter;

    SmsCodeClickListener(RealNameItemBinder realNameItemBinder, EditText input, TextView countdownText) {
        host = realNameItemBinder;
        this.input = input;
        countdownView = countdownText;
    }

    @Override
    public void onClick(View view) {
        if (this.presenter == null) {
            // The presenter gets the host's activity, a helper wrapping the input and the
            // countdown view, false, the string "86" and 0. None of these change after the first
            // click.
            this.presenter = new SmsCodePresenter(host.activity, new ListPresenterHelper(input, countdownView), false, "86", 0);
        }
        presenter.requestCode();
    }
}
