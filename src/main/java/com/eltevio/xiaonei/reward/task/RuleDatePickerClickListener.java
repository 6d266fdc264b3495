/*
 * Opens the activity's timePicker dialog on click, shown through the support fragment manager
 * under the tag "month_day_hour_minute".
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class RuleDatePickerClickListener implements View.OnClickListener {
    final SettingRewardRuleActivity activity;

    RuleDatePickerClickListener(SettingRewardRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.timePicker.show(activity.getSupportFragmentManager(), "month_day_hour_minute");
    }
}
