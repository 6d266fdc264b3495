/*
 * Closes the given SettingRewardRuleActivity by calling finish when the attached view is clicked.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

class RuleFinishListener implements View.OnClickListener {
    final SettingRewardRuleActivity activity;

    RuleFinishListener(SettingRewardRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
