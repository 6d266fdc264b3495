/*
 * Reports a request's outcome through a LoadingDialog, showing success and failure text in the
 * dialog and closing the label activity only on success.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import rx.Subscriber;

class LabelExitSubscriber extends Subscriber {
    final SettingShequnLabelActivity activity;
    final LoadingDialog dialog;

    LabelExitSubscriber(SettingShequnLabelActivity activity2, LoadingDialog loadingDialog) {
        activity = activity2;
        dialog = loadingDialog;
    }

    @Override
    public void onNext(Object obj) {
        handleExitResult((ResultApi) obj);
    }

    @Override
    public void onCompleted() {
        // The dialog hides only on normal completion; after onError it stays up showing the error
        // text.
        dialog.hide();
    }

    @Override
    public void onError(Throwable th) {
        dialog.showResult(th.getMessage());
    }

    public void handleExitResult(ResultApi result) {
        if (!result.isRet()) {
            dialog.showResult(result.msg);
            return;
        }
        dialog.showResult(result.msg);
        activity.finish();
    }
}
