/*
 * Click handler for the skills screen's save button; it delegates to the activity's addLabel and
 * keeps no state.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SkillsSaveListener implements View.OnClickListener {
    final SettingShequnSkillsActivity activity;

    SkillsSaveListener(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.addLabel();
    }
}
