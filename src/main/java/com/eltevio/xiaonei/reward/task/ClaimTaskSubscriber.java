/*
 * Receives the reply to a claim request from RewardTasksDetailsActivity and hides the loading
 * dialog on every outcome. The server message is shown as a toast, and on success the work screen
 * opens for the same taskId and the details screen finishes.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

class ClaimTaskSubscriber extends ApiSubscriber {
    final RewardTasksDetailsActivity activity;

    ClaimTaskSubscriber(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object claimObj) {
        // Values arrive untyped, so a reply that is not a ResultApi fails this cast.
        handleClaimResult((ResultApi) claimObj);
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

    public void handleClaimResult(ResultApi result) {
        activity.progressDialog.hideLoading();
        if (!result.isRet()) {
            activity.showToast(result.msg);
        } else {
            activity.showToast(result.msg);
            activity.startActivity(new Intent(activity.getContext(), RewardTasksWorkActivity.class).putExtra("task_id_RewardTasksWorkActivity", activity.taskId));
            activity.finish();
        }
    }
}
