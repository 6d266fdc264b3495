/*
 * Rx callback that takes no arguments and asks the tasks screen to reload its task list when
 * invoked.
 */
package com.eltevio.xiaonei.occoin;

import rx.functions.Action0;

class RefreshTasksAction implements Action0 {

    private final TasksActivity activity;

    RefreshTasksAction(TasksActivity tasksActivity) {
        this.activity = tasksActivity;
    }

    @Override
    public void call() {
        activity.refreshTasks();
    }
}
