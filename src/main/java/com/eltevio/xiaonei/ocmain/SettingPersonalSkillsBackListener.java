/*
 * Closes the skills screen on click; nothing is saved or sent.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/***************************
 * 返回键的点击事件
 */
class SettingPersonalSkillsBackListener implements View.OnClickListener {
    final SettingPersonalSkillsActivity activity;

    SettingPersonalSkillsBackListener(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
