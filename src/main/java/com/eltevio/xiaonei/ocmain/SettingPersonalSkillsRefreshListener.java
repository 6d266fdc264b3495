/*
 * Requests another batch of hot skill labels on click; the activity's pageIndex, advanced or reset
 * by SkillHotLabelSubscriber, decides which batch arrives.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/********************************
 * 刷新热门技能标签的点击事件
 */
class SettingPersonalSkillsRefreshListener implements View.OnClickListener {
    final SettingPersonalSkillsActivity activity;

    SettingPersonalSkillsRefreshListener(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.loadHotSkills();
    }
}
