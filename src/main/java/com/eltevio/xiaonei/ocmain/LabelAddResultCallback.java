/*
 * Handles the reply to the second request of label adding, which LabelSaveCallback starts once the
 * tag exists, and reaches the activity through that parent. On success it shows the server
 * message, clears the label input and reloads the selected labels; on failure it only shows the
 * message.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class LabelAddResultCallback extends Subscriber {
    final LabelSaveCallback parent;

    LabelAddResultCallback(LabelSaveCallback labelSaveCallback) {
        parent = labelSaveCallback;
    }

    @Override
    public void onNext(Object obj) {
        handleAddResult((ResultApi) obj);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
        parent.activity.showToast(th.getMessage());
    }

    public void handleAddResult(ResultApi result) {
        if (!result.isRet()) {
            parent.activity.showToast(result.msg);
            return;
        }
        parent.activity.showToast(result.msg);
        parent.activity.labelInput.setText("");
        parent.activity.loadSelectedLabels();
    }
}
