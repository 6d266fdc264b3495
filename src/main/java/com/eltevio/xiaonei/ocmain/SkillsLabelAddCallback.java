/*
 * Handles the reply to attaching a newly created skill tag, the request that
 * SkillsLabelSaveCallback starts, and reaches the skills activity through that parent. Success
 * shows the message, clears the label input and reloads the selected labels; failure only shows
 * the message.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

class SkillsLabelAddCallback extends Subscriber {
    final SkillsLabelSaveCallback parent;

    SkillsLabelAddCallback(SkillsLabelSaveCallback labelSaveCallback) {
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
