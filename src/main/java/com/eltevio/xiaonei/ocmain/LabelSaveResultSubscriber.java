/*
 * Handles the reply to the set-tag request started by LabelSaveSubscriber, and reaches the labels
 * screen through that subscriber's activity field.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

class LabelSaveResultSubscriber extends rx.Subscriber {
    final LabelSaveSubscriber saveSubscriber;

    LabelSaveResultSubscriber(LabelSaveSubscriber saveSubscriber) {
        this.saveSubscriber = saveSubscriber;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        saveSubscriber.activity.showToast(e.getMessage());
    }

    public void handleResult(ResultApi entity) {
        // Both outcomes toast the server message. Only a success clears the interest and skill
        // inputs and reloads the label lists.
        if (!entity.isRet()) {
            saveSubscriber.activity.showToast(entity.msg);
        } else {
            saveSubscriber.activity.showToast(entity.msg);
            saveSubscriber.activity.interestEdit.setText("");
            saveSubscriber.activity.skillEdit.setText("");
            saveSubscriber.activity.loadLabels();
        }
    }
}
