/*
 * Click handler that asks the activity to load hot labels again; SkillsHotLabelCallback advances
 * hotOffset after each page it shows.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class SkillsRefreshListener implements View.OnClickListener {
    final SettingShequnSkillsActivity activity;

    SkillsRefreshListener(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        activity.loadHotLabels();
    }
}
