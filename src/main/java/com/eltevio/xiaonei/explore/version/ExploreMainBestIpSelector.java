/*
 * Picks the fastest-answering host among pinged candidates, keeping its state in fields of the
 * activity. For each result other than the "-1" failure marker, it measures the time since
 * activity.elapsedTime, which pingHost sets when a ping starts. The first success, or any later
 * one faster than lastBackTime, makes the pending host the new baseUrl.
 */
package com.eltevio.xiaonei.explore.version;

import com.waychel.tools.log.Logger;

import java.util.List;

import rx.functions.Func1;

class ExploreMainBestIpSelector implements Func1 {
    final ExploreVersionMainActivity activity;

    ExploreMainBestIpSelector(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        List<String> result = (List<String>) o;
        return chooseFastestHost(result);
    }

    public String chooseFastestHost(List<String> result) {
        Logger.verbose("MainActivity -> call: ------------- " + activity.pendingAction);
        if (!"-1".equals(result.get(0))) {
            long responseTime = System.currentTimeMillis() - activity.elapsedTime;
            // Replies after 120 ms and then 80 ms leave lastBackTime at 80 and baseUrl at the
            // second host; a later reply at 150 ms changes nothing.
            if (activity.lastBackTime == 0) {
                activity.lastBackTime = responseTime;
                activity.baseUrl = activity.pendingAction;
            } else {
                if (responseTime < activity.lastBackTime) {
                    activity.baseUrl = activity.pendingAction;
                    activity.lastBackTime = responseTime;
                }
            }
        }
        // Returns the current best host even when it is unchanged, so every result emits a value.
        return activity.baseUrl;
    }
}
