package com.eltevio.xiaonei.explore.version;

import com.waychel.tools.log.Logger;

import rx.functions.Action1;

/**
 * Notes a failed log upload; it is tried again on the next start.
 */
class UploadLogErrorAction implements Action1<Throwable> {
    final ExploreVersionMainActivity activity;

    UploadLogErrorAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // Only writes a debug log; nothing else changes here.
        Logger.debug("upload log failure: " + throwable.getMessage());
    }
}
