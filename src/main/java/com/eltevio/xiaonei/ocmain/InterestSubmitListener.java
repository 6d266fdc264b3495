/*
 * Submits a custom interest label typed by the user: the text is trimmed first, so blank or
 * space-only input shows a prompt toast and never reaches addInterest.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;

class InterestSubmitListener implements View.OnClickListener {
    final SettingPersonalInterestActivity activity;

    InterestSubmitListener(SettingPersonalInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = this.activity.inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            this.activity.showToast("请输入兴趣标签！");
        } else {
            this.activity.addInterest(1, 1, text);
        }
    }
}
