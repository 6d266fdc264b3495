/*
 * RxJava subscriber for the community notice list. It replaces noticeEntries with the fetched list
 * and redraws the adapter, and shows failures in the shared loading dialog.
 */
package com.eltevio.xiaonei.ocmessage;

import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;

class ShequnNoticeSubscriber extends rx.Subscriber {

    private final ShequnNoticeListActivity activity;
    private final LoadingDialog loadingDialog;

    ShequnNoticeSubscriber(ShequnNoticeListActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCompleted() {
        // Only completion hides the dialog. RxJava does not call onCompleted after onError, so on
        // an error the dialog stays up showing the message.
        loadingDialog.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.showMessage(e.getMessage());
        // Both the error path and both result branches stop the swipe-refresh spinner, so it never
        // keeps spinning after a response.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNext(Object o) {
        ShequnNoticeApi api = (ShequnNoticeApi) o;
        handleShequnNoticeResult(api);
    }

    public void handleShequnNoticeResult(ShequnNoticeApi api) {
        if (!api.isRet()) {
            loadingDialog.showMessage(api.getMsg());
            activity.refreshLayout.setRefreshing(false);
        } else {
            activity.refreshLayout.setRefreshing(false);
            // Clearing first makes each load replace the shown notices rather than append to them.
            activity.noticeEntries.clear();
            activity.noticeEntries.addAll(api.getList());
            activity.noticeAdapter.notifyDataSetChanged();
        }
    }
}
