/*
 * Error fallback for a host ping. Any throwable becomes the string "-1", which the best-host
 * selector treats as a failed ping.
 */
package com.eltevio.xiaonei.explore.version;

import rx.functions.Func1;

class ExploreMainPingErrorFunc implements Func1 {
    final ExploreMainPingFunc ping;

    ExploreMainPingErrorFunc(ExploreMainPingFunc pingFunc) {
        ping = pingFunc;
    }

    @Override
    public Object call(Object o) {
        Throwable throwable = (Throwable) o;
        return pingFailed(throwable);
    }

    public String pingFailed(Throwable throwable) {
        return "-1";
    }
}
