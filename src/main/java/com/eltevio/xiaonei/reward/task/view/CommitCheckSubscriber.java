/*
 * Handles the reply to the verification sent by CommitCheckClickListener, reaching the item view
 * through that listener's dialog callback. Errors and refused results only hide the loading dialog
 * and toast a message. A successful result also posts check_success on the default EventBus and
 * closes the dialog.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;

import org.greenrobot.eventbus.EventBus;

class CommitCheckSubscriber extends ApiSubscriber {
    final CommitCheckClickListener parent;

    CommitCheckSubscriber(CommitCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException ex) {
        parent.parent.view.loadingDialog.dismissLoading();
        Toast.makeText(parent.parent.view.context, ex.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        parent.parent.view.loadingDialog.dismissLoading();
    }

    public void handleResult(ResultApi result) {
        parent.parent.view.loadingDialog.dismissLoading();
        if (!result.isRet()) {
            Toast.makeText(parent.parent.view.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.parent.view.context, result.msg, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new TaskCheckEvent("check_success"));
            // The dialog closes only on success, so after an error or a refused result the typed
            // reason stays in place for another try.
            parent.dialog.dismiss();
        }
    }
}
