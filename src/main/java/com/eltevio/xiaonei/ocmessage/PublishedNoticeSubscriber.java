/*
 * RxJava subscriber that appends fetched notices to PublishedNoticeActivity's list and refreshes
 * its adapter, or shows the server message or the error as a toast.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.OCShequnNoticeApi;

class PublishedNoticeSubscriber extends rx.Subscriber {

    private final PublishedNoticeActivity activity;

    PublishedNoticeSubscriber(PublishedNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        OCShequnNoticeApi api = (OCShequnNoticeApi) o;
        handleNoticeResult(api);
    }

    public void handleNoticeResult(OCShequnNoticeApi api) {
        if (!api.isRet()) {
            if ("没有数据".equals(api.msg)) {
                activity.showToast("没有数据");
            } else {
                activity.showToast(api.msg);
            }
        } else {
            // Results are appended, not replaced, so a repeated request adds to the notices
            // already shown.
            activity.notices.addAll(api.getList());
            activity.noticeAdapter.notifyDataSetChanged();
        }
    }
}
