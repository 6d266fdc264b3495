/*
 * Leaves the skills screen for the app's home. Group type "8" stored in AppConfig opens the
 * explore version home, and any other type opens the standard main screen. The skills activity is
 * finished afterwards either way.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;

class SkillsHomeListener implements View.OnClickListener {
    final SettingShequnSkillsActivity activity;

    SkillsHomeListener(SettingShequnSkillsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        if ("8".equals(AppConfig.getInstance().getShequnType())) {
            Intent intent = new Intent(activity.getActivityContext(), ExploreVersionMainActivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
