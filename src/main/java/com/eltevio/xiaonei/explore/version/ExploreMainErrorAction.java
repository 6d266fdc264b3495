/*
 * Error callback bound to the main activity. It only logs the throwable's message at verbose
 * level, so the user sees nothing of the failure.
 */
package com.eltevio.xiaonei.explore.version;

import com.waychel.tools.log.Logger;

import rx.functions.Action1;

class ExploreMainErrorAction implements Action1 {
    final ExploreVersionMainActivity activity;

    ExploreMainErrorAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        logError(throwable);
    }

    public void logError(Throwable throwable) {
        Logger.verbose("MainActivity -> call: ------------- " + throwable.getMessage());
    }
}
