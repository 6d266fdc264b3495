package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiClient;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pings one host and records when it started.
 */
class ExploreMainPingFunc implements Func1 {
    final ExploreVersionMainActivity activity;

    ExploreMainPingFunc(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        String ip = (String) o;
        return pingHost(ip);
    }

    public Observable<String> pingHost(String ip) {
        // Start time and URL are kept on the activity for the selector; overlapping pings would
        // overwrite them.
        activity.elapsedTime = System.currentTimeMillis();
        activity.pendingAction = "http://" + ip;
        // a failed ping yields "-1" instead of an error
        return ApiClient.getCoinService().fetchString(activity.pendingAction)
                .repeat(5L).onErrorReturn(new ExploreMainPingErrorFunc(this));
    }
}
