/*
 * Reloads the tasks fragment's reward config when run; the fragment schedules it after a "refresh"
 * event.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import rx.functions.Action0;

class DelayedRefreshAction implements Action0 {
    final ExploreHallTasksFragment fragment;

    DelayedRefreshAction(ExploreHallTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.loadRewardConfig();
    }
}
