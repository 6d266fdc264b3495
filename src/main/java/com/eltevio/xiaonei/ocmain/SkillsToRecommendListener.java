/*
 * Opens SettingPersonalRecommendAssociationActivity on click with a slide-in animation, leaving
 * the skills screen on the back stack.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import selnotia.zhuanlingqian.R;

/**********************************
 * 打开推荐社群页面的点击事件
 */
class SkillsToRecommendListener implements View.OnClickListener {
    final SettingPersonalSkillsActivity activity;

    SkillsToRecommendListener(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, SettingPersonalRecommendAssociationActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity so the transition uses the right-to-left slide instead
        // of the default.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
