package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

/**
 * Handles the result of removing a like. Both an error and completion set canRefresh back to true.
 */
class PraiseCancelSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;
    PraiseCancelSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onNext(Object o) {
        handleResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException error) {
        Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
        activity.canRefresh = true;
    }

    @Override
    public void onCompleted() {
        activity.canRefresh = true;
    }

    /**
     * On success, clears the like flag on the post and in praiseStates, lowers the count without
     * going below zero (0 stays 0), and restores the normal icon. On failure, shows the server message,
     * or a default text when it is empty.
     */
    public void handleResult(ResultApi result) {
        if (result.isRet()) {
            activity.postDetails.setPraise(false);
            activity.praiseStates.put(activity.postDetails.getPost_id(), false);

            int curpraise_num = activity.postDetails.getPraise_num();
            if (curpraise_num > 0) {
                curpraise_num--;
            }
            activity.postDetails.setPraise_num(curpraise_num);
            activity.likeNumberText.setText("" + curpraise_num);
            activity.likeButton.setImageResource(R.drawable.short_video_like_normal);
        } else {
            Toast.makeText(activity.getContext(), result.getMsg().isEmpty() ? "取消点赞失败" : result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
