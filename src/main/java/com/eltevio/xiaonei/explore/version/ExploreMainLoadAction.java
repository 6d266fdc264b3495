/*
 * Action that makes the main activity load its app info and then its app status, in that order.
 */
package com.eltevio.xiaonei.explore.version;

import rx.functions.Action0;

class ExploreMainLoadAction implements Action0 {
    final ExploreVersionMainActivity activity;

    ExploreMainLoadAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.loadAppInfo();
        activity.loadAppStatus();
    }
}
