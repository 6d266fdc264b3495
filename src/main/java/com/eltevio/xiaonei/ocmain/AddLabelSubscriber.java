package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * The result of giving the user the interest label just added: the input is cleared and the
 * chosen labels reloaded.
 */
class AddLabelSubscriber extends Subscriber<ResultApi> {
    final LabelEntitySubscriber parent;

    AddLabelSubscriber(LabelEntitySubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(ResultApi resultApi) {
        // The server's message is shown whether or not the add worked.
        parent.activity.showToast(resultApi.msg);
        // Only a successful add clears the input and reloads the labels, so a failed add keeps the
        // typed label for another try.
        if (resultApi.isRet()) {
            parent.activity.inputEditText.setText("");
            parent.activity.loadSelectedInterests();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        parent.activity.showToast(e.getMessage());
    }
}
