/*
 * Maps the checked filter radio button to a task status code and posts it as a "change_status"
 * TaskStatusEvent on the default EventBus, leaving subscribers to reload the list. The codes match
 * MyTasksAdapter's status handling: 4 completed, 0 unfinished, 1 awaiting review, 2 expired, plus
 * −1 for all.
 */
package com.eltevio.xiaonei.reward.task.mytasks;

import android.widget.RadioGroup;

import com.eltevio.xiaonei.reward.task.event.TaskStatusEvent;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;

class TaskTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
   final TaskTypeAdapter owner;

    TaskTypeCheckListener(TaskTypeAdapter taskTypeAdapter) {
        owner = taskTypeAdapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Ids outside these five cases post nothing.
        switch (i) {
            case R.id.rb_my_get_reward_tasks_all:
                //全部
                EventBus.getDefault().post(new TaskStatusEvent("change_status", -1));
                break;
            case R.id.rb_my_get_reward_tasks_complete:
                //已完成
                EventBus.getDefault().post(new TaskStatusEvent("change_status", 4));
                break;
            case R.id.rb_my_get_reward_tasks_no_complete:
                //未完成
                EventBus.getDefault().post(new TaskStatusEvent("change_status", 0));
                break;
            case R.id.rb_my_get_reward_tasks_no_verify:
                //未审核
                EventBus.getDefault().post(new TaskStatusEvent("change_status", 1));
                break;
            case R.id.rb_my_get_reward_tasks_overdue:
                //已过期
                EventBus.getDefault().post(new TaskStatusEvent("change_status", 2));
                break;
        }
    }
}
