/*
 * Turns the reward config response into the tasks fragment's grid content. It splits the tasks
 * into daily and event lists, rebuilds the adapter's items from the section headers and those
 * lists, and notifies the adapter. Errors and responses that report failure only show a toast and
 * leave the grid as it was.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.waychel.tools.log.Logger;

import rx.Subscriber;

class RewardConfigSubscriber extends Subscriber {
    final ExploreHallTasksFragment fragment;

    RewardConfigSubscriber(ExploreHallTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleRewardConfig((OCCoinRewardConfigApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(e.getMessage());
    }

    public void handleRewardConfig(OCCoinRewardConfigApi api) {
        Logger.debug("ocCoinRewardConfigApi==" + api.getList().size());
        if (!api.isRet()) {
            fragment.showToast(api.msg);

        } else {
            Logger.debug("OCCoinRewardConfigApi==" + api.toString());
            // Cleared first so repeated refreshes, and placeholders padded into dailyTasks
            // earlier, do not pile up.
            fragment.dailyTasks.clear();
            fragment.eventTasks.clear();
            // Types 1 and 2 go to the daily list and any other type to the event list; a task
            // whose multiple is 0 is dropped from both.
            for (OCCoinRewardConfigApi.TasksEntity tasksEntity : api.getList()) {
                if (tasksEntity.getType() == 1 || tasksEntity.getType() == 2) {
                    if (tasksEntity.getMultiple() != 0) {
                        fragment.dailyTasks.add(tasksEntity);
                    }
                } else {
                    if (tasksEntity.getMultiple() != 0) {
                        fragment.eventTasks.add(tasksEntity);
                    }
                }
            }
            fragment.items.clear();
            // A section with no tasks is left out entirely, headers included; only the daily
            // section is padded to full rows of three.
            if (fragment.dailyTasks.size() != 0) {
                fragment.items.addAll(fragment.dailyHeaders);
                fragment.items.addAll(fragment.dailyTasks.size() % 3 == 0 ? fragment.dailyTasks : fragment.padWithPlaceholders(fragment.dailyTasks));
            }
            if (fragment.eventTasks.size() != 0) {
                fragment.items.addAll(fragment.eventHeaders);
                fragment.items.addAll(fragment.eventTasks);
            }
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
