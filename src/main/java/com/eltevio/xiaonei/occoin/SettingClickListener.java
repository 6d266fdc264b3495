/*
 * Opens the task settings screen for users whose stored login result marks them as boss, and shows
 * a refusal toast to everyone else.
 */
package com.eltevio.xiaonei.occoin;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {

    private final TasksActivity activity;

    SettingClickListener(TasksActivity tasksActivity) {
        this.activity = tasksActivity;
    }

    @Override
    public void onClick(View v) {
        // Reads the loginAutoApi set by LoginAutoSubscriber, so a click expects a successful login
        // to have arrived first.
        if (activity.loginAutoApi.is_boss) {
            Intent intent = new Intent(activity, SettingTasksActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showToast("只有群老大才能设置任务。");
        }
    }
}
