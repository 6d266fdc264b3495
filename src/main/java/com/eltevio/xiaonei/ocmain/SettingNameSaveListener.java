/*
 * Saves the edited name only when the name field, trimmed of whitespace, is not empty; otherwise
 * it shows a toast and saveName is not called.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;

class SettingNameSaveListener implements View.OnClickListener {
    final SettingNameActivity activity;

    SettingNameSaveListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.activity.initViews.getText().toString().trim())) {
            this.activity.showToast("名称不能为空");
        } else {
            this.activity.saveName();
        }
    }
}
