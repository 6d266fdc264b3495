/*
 * Checks the ratio typed into SettingProfitRatioActivity before the verification dialog opens.
 * Blank input and integers outside 0 to 100 only show a toast; any other value calls
 * showRatioDialog.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.text.TextUtils;
import android.view.View;

class RatioSubmitClickListener implements View.OnClickListener {
    final SettingProfitRatioActivity activity;

    RatioSubmitClickListener(SettingProfitRatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.ratioInput.getText().toString().trim())) {
            activity.showToast("");
        } else if (Integer.parseInt(activity.ratioInput.getText().toString().trim()) > 100 || Integer.parseInt(activity.ratioInput.getText().toString().trim()) < 0) {
            activity.showToast("输入的分红比例不符合要求！");
        } else {
            activity.showRatioDialog();
        }
    }
}
