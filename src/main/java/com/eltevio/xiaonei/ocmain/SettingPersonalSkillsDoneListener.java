/*
 * Ends the skills step: opens OCMainActivity, broadcasts a TextHolder carrying "finish" on the
 * default EventBus, then closes this activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.model.TextHolder;

import org.greenrobot.eventbus.EventBus;

/*********************************
 * 进入主页的点击事件
 */
class SettingPersonalSkillsDoneListener implements View.OnClickListener {
    final SettingPersonalSkillsActivity activity;

    SettingPersonalSkillsDoneListener(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, OCMainActivity.class);
        activity.startActivity(intent);
        // Posted before finish, while this activity is still alive.
        EventBus.getDefault().post(new TextHolder("finish"));
        activity.finish();
    }
}
