package com.eltevio.xiaonei.occoin.task;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;

/**
 * Opens the screen where a coin task is done; a task with no such screen (the daily login) opens
 * nothing.
 */
class TaskClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final OCCoinRewardConfigApi.TasksEntity task;
    final Intent intent;

    TaskClickListener(TaskListAdapter adapter, OCCoinRewardConfigApi.TasksEntity task, Intent intent) {
        this.adapter = adapter;
        this.task = task;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // An intent without a target component opens nothing, so the row ignores the click rather
        // than starting an activity.
        if (intent.getComponent() != null) {
            adapter.context.startActivity(intent);
        }
    }
}
