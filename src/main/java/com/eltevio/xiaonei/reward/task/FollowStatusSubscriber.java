/*
 * Handles the follow-status reply for the publisher of the task shown in
 * RewardTasksDetailsActivity and hides the loading dialog on every outcome. On success the follow
 * view is hidden when the user already follows. Otherwise it is shown with a click handler built
 * from this subscriber.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PersonalMainApi;

class FollowStatusSubscriber extends ApiSubscriber {
    final RewardTasksDetailsActivity activity;
    final String userId;

    FollowStatusSubscriber(RewardTasksDetailsActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onNext(Object statusObj) {
        handleFollowResult((PersonalMainApi) statusObj);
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

    public void handleFollowResult(PersonalMainApi result) {
        activity.progressDialog.hideLoading();
        // A failed reply only shows its message and leaves the follow view as it was.
        if (!result.isRet()) {
            activity.showToast(result.msg);
        } else {
            if (result.is_follow()) {
                activity.attentionView.setVisibility(View.GONE);
            } else {
                activity.attentionView.setVisibility(View.VISIBLE);
                activity.attentionView.setOnClickListener(new AcceptanceActionClickListener(this));
            }
        }
    }
}
