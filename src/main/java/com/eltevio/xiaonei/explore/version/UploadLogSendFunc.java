/*
 * Turns the log text into the upload request for this app kind, or into nothing when there is no
 * text.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sends a non-empty log to the log server.
 */
class UploadLogSendFunc implements Func1<String, Observable<ResultApi>> {
    final ExploreVersionMainActivity activity;

    UploadLogSendFunc(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<ResultApi> call(String log) {
        // Observable.empty() completes without emitting, so an empty log sends no request and no
        // success action runs.
        return log.isEmpty() ? Observable.<ResultApi>empty() : ApiClient.getApiService().uploadLog(AppConfig.getInstance().getAppKind(), log);
    }
}
