/*
 * Turns a semicolon-separated host list into a stream of single hosts, so "a;b;c" emits "a", "b"
 * and "c".
 */
package com.eltevio.xiaonei.explore.version;

import rx.Observable;
import rx.functions.Func1;

class ExploreMainIpSplitFunc implements Func1 {
    final ExploreVersionMainActivity activity;

    ExploreMainIpSplitFunc(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object o) {
        String ipInfo = (String) o;
        return splitIpList(ipInfo);
    }

    public Observable<String> splitIpList(String ipInfo) {
        // A null list raises a NullPointerException with a message, so the stream's error reads
        // (dynamic IP list result is empty).
        if(ipInfo == null) {
            throw new NullPointerException("动态IP列表结果为空！");
        }
        String[] ips = ipInfo.split(";");
        return Observable.from(ips);
    }
}
