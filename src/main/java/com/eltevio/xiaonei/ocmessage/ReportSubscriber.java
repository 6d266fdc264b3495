/*
 * RxJava subscriber for the report submission: it toasts the server message for any result, and
 * closes ReportAssociationActivity only when ret is true.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.ResultApi;

class ReportSubscriber extends rx.Subscriber {

    private final ReportAssociationActivity activity;

    ReportSubscriber(ReportAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors show their message as a toast and leave the screen open.
        activity.showToast(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        ResultApi api = (ResultApi) o;
        handleReportResult(api);
    }

    public void handleReportResult(ResultApi api) {
        if (!api.isRet()) {
            activity.showToast(api.msg);
        } else {
            activity.showToast(api.msg);
            activity.finish();
        }
    }
}
