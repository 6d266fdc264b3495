package com.eltevio.dgc.mvp.view;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * The views of an SMS code request: the phone number field, and the button that asks for the
 * code, which counts down a minute after a code was sent before it can ask again.
 */
public class ListPresenterHelper {
    private final EditText phoneInput;
    private final TextView codeButton;

    public ListPresenterHelper(EditText phoneInput, TextView codeButton) {
        this.phoneInput = phoneInput;
        this.codeButton = codeButton;
    }

    public String getPhone() {
        // Trimmed, so spaces alone count as empty.
        return phoneInput.getText().toString().trim();
    }

    public void startCountdown() {
        // Disabled for the wait, so a second code cannot be asked for.
        codeButton.setEnabled(false);
        // 60 seconds ticking each second; the label shows whole seconds left, e.g. 59999 ms left
        // shows 59.
        new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                codeButton.setText(codeButton.getContext().getString(R.string.oc_sms_code_wait, left / 1000));
            }

            @Override
            public void onFinish() {
                codeButton.setEnabled(true);
                codeButton.setText(R.string.oc_sms_code_get);
            }
        }.start();
    }
}
