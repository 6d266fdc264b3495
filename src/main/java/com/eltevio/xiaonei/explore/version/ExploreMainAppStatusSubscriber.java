/*
 * Observer that writes the server's ret flag into AppConfig under "app_status", or logs the
 * failure; nothing in the activity changes.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;

import rx.Observer;

/**
 * Stores whether the community's app is open ("app_status"), as the server answers it.
 */
class ExploreMainAppStatusSubscriber implements Observer<ResultApi> {
    final ExploreVersionMainActivity activity;

    ExploreMainAppStatusSubscriber(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        // The flag is stored as the string "true" or "false".
        AppConfig.getInstance().putString("app_status", String.valueOf(api.isRet()));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed request only logs, so any value stored earlier under "app_status" stays as it
        // was.
        Logger.debug("get app status failure:" + e.getMessage());
    }
}
