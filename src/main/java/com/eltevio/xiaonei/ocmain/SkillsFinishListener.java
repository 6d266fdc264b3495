/*
 * Click handler that only closes the skills settings activity; unlike SkillsHomeListener it opens
 * no other screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SkillsFinishListener implements View.OnClickListener {
    final SettingShequnSkillsActivity activity;

    SkillsFinishListener(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
