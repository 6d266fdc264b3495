/*
 * Logs the server's message after a log upload, whatever its ret flag says.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ResultApi;
import com.waychel.tools.log.Logger;

import rx.functions.Action1;

/**
 * Notes the log server's answer.
 */
class UploadLogSuccessAction implements Action1<ResultApi> {
    final ExploreVersionMainActivity activity;

    UploadLogSuccessAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(ResultApi result) {
        // Only logs; it does not clear or change the local log file.
        Logger.debug("upload log: " + result.getMsg());
    }
}
