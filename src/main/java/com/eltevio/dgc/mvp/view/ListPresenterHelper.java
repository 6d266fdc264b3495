package com.eltevio.dgc.mvp.view;

import android.widget.EditText;
import android.widget.TextView;

/**
 * The views of a verification-code form: the phone number input and the "get code" button.
 */
public class ListPresenterHelper {
    final EditText phoneInput;
    final TextView codeButton;

    public ListPresenterHelper(EditText phoneInput, TextView codeButton) {
        this.phoneInput = phoneInput;
        this.codeButton = codeButton;
    }

    public String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    public TextView getCodeButton() {
        return codeButton;
    }
}
