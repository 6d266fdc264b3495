/*
 * Receives a ResultApi response for an action on the task details screen. onNext passes the cast
 * response to showResult. Success closes the loading dialog, hides the given statusView and shows
 * the server message as a toast. A failed response or a request error shows its message through
 * the progress dialog's error display.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;
import android.widget.TextView;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

class TaskDetailsResultCallback extends ApiSubscriber {
    final RewardTasksDetailsActivity activity;
    final TextView statusView;

    TaskDetailsResultCallback(RewardTasksDetailsActivity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override public void onNext(Object response) {
        showResult((ResultApi) response);
    }

    @Override protected void onError(ApiException e) {
        activity.progressDialog.showError(e.getErrorMessage());
    }

    /**
     * Completion does nothing, because every outcome is already handled in showResult or onError.
     */
    @Override public void onCompleted() {}

    public void showResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            activity.progressDialog.dismissLoading();
            // GONE removes statusView from the layout as well as hiding it.
            statusView.setVisibility(View.GONE);
            activity.showToast(resultApi.msg);
        } else {
            // A ret of false is shown as an error in the dialog, not as a toast.
            activity.progressDialog.showError(resultApi.msg);
        }
    }
}
