/*
 * Checks the reward rule form before publishing. The checks run in a fixed order and stop at the
 * first one that fails, which shows a toast.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class RuleSubmitClickListener implements View.OnClickListener {
    final SettingRewardRuleActivity activity;

    RuleSubmitClickListener(SettingRewardRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A selectedTime of zero means no time has been picked yet.
        if (activity.selectedTime == 0) {
            activity.showToast("");
        } else if ("".equals(activity.allNumEdit.getText().toString().trim())) {
            activity.showToast("");
        } else if (Integer.parseInt(activity.allNumEdit.getText().toString().trim()) == 0) {
            activity.showToast("");
        } else if ("".equals(activity.eachPriceEdit.getText().toString().trim())) {
            activity.showToast("");
        } else if (Double.parseDouble(activity.eachPriceEdit.getText().toString().trim()) == 0) {
            activity.showToast("");
        } else {
            // Only reached when a time is set and both the count and the price are non-empty and
            // non-zero.
            activity.publishTask();
        }
    }
}
