/*
 * Handles the reply to a work submission from RewardTaskInfoActivity, hiding the loading dialog on
 * every outcome and showing the server message as a toast. On success it posts a TaskNoticeEvent
 * "submit_success" on the default EventBus and finishes the activity.
 */
package com.eltevio.xiaonei.reward.task;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.xiaonei.reward.task.event.TaskNoticeEvent;

import org.greenrobot.eventbus.EventBus;

class SubmitResultSubscriber extends ApiSubscriber {
    final RewardTaskInfoActivity activity;

    SubmitResultSubscriber(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleSubmitResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.progressDialog.hideLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.hideLoading();
    }

    public void handleSubmitResult(ResultApi result) {
        activity.progressDialog.hideLoading();
        if (!result.isRet()) {
            // A failed reply only shows its message and keeps the screen open for another try.
            activity.showToast(result.msg);
        } else {
            activity.showToast(result.msg);
            EventBus.getDefault().post(new TaskNoticeEvent("submit_success"));
            activity.finish();
        }
    }
}
