/*
 * Turns the reward configuration response into the tasks screen's list. It splits the tasks into
 * two sections, rebuilds the shared items list with a header before each non-empty section, then
 * tells the adapter to redraw. It writes straight into the activity's mainTasks, otherTasks and
 * items lists.
 */
package com.eltevio.xiaonei.occoin;

import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.waychel.tools.log.Logger;

import rx.Subscriber;

class RewardConfigSubscriber extends Subscriber {

    private final TasksActivity activity;

    RewardConfigSubscriber(TasksActivity tasksActivity) {
        this.activity = tasksActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        applyRewardConfig((OCCoinRewardConfigApi) o);
    }

    public void applyRewardConfig(OCCoinRewardConfigApi ocCoinRewardConfigApi) {
        // The list size is logged before the ret check, so getList must not be null even on a
        // failed response.
        Logger.debug("ocCoinRewardConfigApi==" + ocCoinRewardConfigApi.getList().size());
        if (!ocCoinRewardConfigApi.isRet()) {
            activity.showToast(ocCoinRewardConfigApi.msg);
        } else {
            Logger.debug("OCCoinRewardConfigApi==" + ocCoinRewardConfigApi.toString());
            // Both sections are cleared first, so a repeat response replaces the earlier tasks
            // instead of adding to them.
            activity.mainTasks.clear();
            activity.otherTasks.clear();
            // Tasks of type 1 and 2 go to the first section, all others to the second; tasks without a multiple are skipped
            for (OCCoinRewardConfigApi.TasksEntity task : ocCoinRewardConfigApi.getList()) {
                if (task.getType() == 1 || task.getType() == 2) {
                    if (task.getMultiple() != 0) {
                        activity.mainTasks.add(task);
                    }
                } else {
                    if (task.getMultiple() != 0) {
                        activity.otherTasks.add(task);
                    }
                }
            }
            // Example: two main tasks and one other task give items = main header, the two main
            // tasks as returned by padToMultipleOfThree (2 % 3 is not 0), other header, the one
            // other task; an empty section adds no header.
            activity.items.clear();
            if (activity.mainTasks.size() != 0) {
                activity.items.addAll(activity.mainTasksHeader);
                activity.items.addAll(activity.mainTasks.size() % 3 == 0 ? activity.mainTasks : activity.padToMultipleOfThree(activity.mainTasks));
            }
            if (activity.otherTasks.size() != 0) {
                activity.items.addAll(activity.otherTasksHeader);
                activity.items.addAll(activity.otherTasks);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
