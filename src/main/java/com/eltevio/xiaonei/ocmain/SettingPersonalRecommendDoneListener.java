/*
 * Ends the recommendation step: opens OCMainActivity, broadcasts a TextHolder carrying "finish" on
 * the default EventBus, then closes this activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.model.TextHolder;

import org.greenrobot.eventbus.EventBus;

/***********************************
 * 进入主页并结束设置流程的点击事件
 */
class SettingPersonalRecommendDoneListener implements View.OnClickListener {
    final SettingPersonalRecommendAssociationActivity activity;

    SettingPersonalRecommendDoneListener(SettingPersonalRecommendAssociationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, OCMainActivity.class);
        activity.startActivity(intent);
        // Sent to any EventBus subscribers; this activity does not depend on it and finishes
        // itself on the next line.
        EventBus.getDefault().post(new TextHolder("finish"));
        activity.finish();
    }
}
