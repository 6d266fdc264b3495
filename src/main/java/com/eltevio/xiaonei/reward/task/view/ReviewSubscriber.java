/*
 * Receives the reply to a review request sent from the dialog and reports it with toasts on the
 * item view's context.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;

import org.greenrobot.eventbus.EventBus;

class ReviewSubscriber extends ApiSubscriber {

    final ConfirmClickListener confirmListener;

    ReviewSubscriber(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onNext(Object object) {
        // Each emitted item is cast to ResultApi, so any other type throws ClassCastException
        // here.
        ResultApi result = (ResultApi) object;
        handleResult(result);
    }

    @Override
    protected void onError(ApiException ex) {
        // A request error shows only the error message; the dialog stays open.
        Toast.makeText(confirmListener.callback.itemView.context, ex.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(ResultApi result) {
        // A failed result shows the server message and leaves the dialog open, so the reason can
        // be edited and sent again.
        if (!result.isRet()) {
            Toast.makeText(confirmListener.callback.itemView.context, result.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(confirmListener.callback.itemView.context, result.msg, Toast.LENGTH_SHORT).show();
            // On success, a check_success TaskCheckEvent is posted on the default EventBus before
            // the dialog is dismissed.
            EventBus.getDefault().post(new TaskCheckEvent("check_success"));
            confirmListener.dialogBuilder.dismiss();
        }
    }
}
