/*
 * Closes the recommendation screen on click without starting any other screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/************************************
 * 关闭页面的点击事件
 */
class SettingPersonalRecommendFinishListener implements View.OnClickListener {
    final SettingPersonalRecommendAssociationActivity activity;

    SettingPersonalRecommendFinishListener(SettingPersonalRecommendAssociationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
