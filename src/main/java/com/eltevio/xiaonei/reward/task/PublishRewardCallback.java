/*
 * Receives the response to a reward-task publish request for SettingRewardRuleActivity. onNext
 * casts the response to PublishRewardTaskApi and hands it to handlePublishResult, onError shows
 * the exception message, and every one of these paths closes the loading dialog. A successful
 * publish moves the user on to the payment detail screen.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.PublishRewardTaskApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;

import selnotia.zhuanlingqian.R;

class PublishRewardCallback extends ApiSubscriber {
    final SettingRewardRuleActivity activity;

    PublishRewardCallback(SettingRewardRuleActivity activity) {
        this.activity = activity;
    }

    @Override public void onNext(Object response) {
        handlePublishResult((PublishRewardTaskApi) response);
    }

    @Override protected void onError(ApiException e) {
        activity.progressDialog.dismissLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override public void onCompleted() {
        activity.progressDialog.dismissLoading();
    }

    public void handlePublishResult(PublishRewardTaskApi publishTaskApi) {
        activity.progressDialog.dismissLoading();
        // A response whose ret flag is false stays on this screen and only shows the server's
        // message.
        if (!publishTaskApi.isRet()) {
            activity.showToast(publishTaskApi.msg);
        } else {
            Intent intent = new Intent(activity.getContext(), PayDetailPageActivity.class);
            // The order is built from the new task id and the fixed value 15; the extra key must
            // match the one PayDetailPageActivity reads.
            intent.putExtra("current_trade_inof",
                    new UnifiedOrderInfoApi(publishTaskApi.getTask_id(), 15));
            activity.startActivity(intent);
            // Applies a slide transition in which the new screen enters from the right and the
            // current one leaves to the left.
            activity.overridePendingTransition(R.anim.s_right_in, R.anim.s_left_out);
        }
    }

}
