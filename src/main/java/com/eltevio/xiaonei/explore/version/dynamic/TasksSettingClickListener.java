/*
 * Lets only the community boss open the task settings screen, judged from the user info
 * LoginInfoSubscriber stored on the tasks fragment; other users get a toast.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.occoin.SettingTasksActivity;

class TasksSettingClickListener implements View.OnClickListener {
    final ExploreHallTasksFragment fragment;

    TasksSettingClickListener(ExploreHallTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Until that info has been stored, the click is ignored silently.
        if (fragment.loginInfo == null) {
            return;
        }
        if (fragment.loginInfo.is_boss) {
            Intent intent = new Intent(fragment.getAttachedContext(), SettingTasksActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.showToast("只有群老大才能设置任务。");
        }
    }
}
