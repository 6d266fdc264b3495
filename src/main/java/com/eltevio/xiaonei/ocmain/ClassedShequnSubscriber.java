/*
 * Appends one page of the shequn list to ClassedShequnActivity and advances the activity's paging
 * counters. pageIndex is the offset for the next request, and loadedCount is the offset of the
 * page handled last. A refresh always appends its items. A load-more appends only while the two
 * counters differ. After each append, an event is posted through EventBus.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ClassedShequnListApi;
import com.waychel.tools.log.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class ClassedShequnSubscriber extends Subscriber {
    final ClassedShequnActivity activity;
    final boolean refresh;

    ClassedShequnSubscriber(ClassedShequnActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onNext(Object result) {
        handleShequnList((ClassedShequnListApi) result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showMessage(e.getMessage());
    }

    public void handleShequnList(ClassedShequnListApi classedShequnListApi) {
        if (!classedShequnListApi.isRet()) {
            // A 没有数据 (no data) reply is treated as an empty page, so its message is not shown.
            if (!"没有数据".equals(classedShequnListApi.msg)) {
                activity.showMessage(classedShequnListApi.msg);
            }
        } else {
            if (refresh) {
                activity.itemList.addAll(classedShequnListApi.getList());
                Logger.log("classedShequnListApi==" + classedShequnListApi.getList().size());
                EventBus.getDefault().post("classed_shequn_refresh");
            } else if (activity.pageIndex != activity.loadedCount) {
                activity.itemList.addAll(classedShequnListApi.getList());
                Logger.log("classedShequnListApi==" + classedShequnListApi.getList().size());
                EventBus.getDefault().post("classed_shequn_refresh");
            }
            Logger.log("current==" + activity.loadedCount);
            // Example: with pageIndex 20, loadedCount 10 and 10 items returned, loadedCount
            // becomes 20 and pageIndex becomes 30. After an empty page, both counters equal 30, so
            // later load-more replies are not appended.
            activity.loadedCount = activity.pageIndex;
            activity.pageIndex += classedShequnListApi.getList().size();
            Logger.log("begin==" + activity.pageIndex);

        }
    }
}
