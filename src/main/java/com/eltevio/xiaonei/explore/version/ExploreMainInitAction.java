/*
 * Action that makes the main activity check the clipboard, passing the activity itself as the
 * argument.
 */
package com.eltevio.xiaonei.explore.version;

import rx.functions.Action0;

class ExploreMainInitAction implements Action0 {
    final ExploreVersionMainActivity activity;

    ExploreMainInitAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.checkClipboard(activity);
    }
}
