/*
 * Handles the server reply to an unlike request on the FM detail screen. A successful reply clears
 * the praise state on activity.postDetails, records false for the post id in pendingMap, and
 * refreshes the like count and icon. A refused reply only shows a toast. activity.enabledFlag is
 * set back to true on either terminal event, onCompleted or onError.
 */
package com.eltevio.xiaonei.fm;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class CancelPraiseSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;

    CancelPraiseSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handleCancelPraiseResult(api);
    }

    @Override
    public void onCompleted() {
        activity.enabledFlag = true;
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(activity, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
        activity.enabledFlag = true;
    }

    public void handleCancelPraiseResult(ResultApi api) {
        if (api.isRet()) {
            Toast.makeText(activity.getContext(), "已取消点赞", Toast.LENGTH_SHORT).show();
            activity.postDetails.setPraise(false);
            activity.pendingMap.put(activity.postDetails.getPost_id(), false);
            int praiseNum = activity.postDetails.getPraise_num();
            // The count never goes below zero: 5 becomes 4, but 0 stays 0.
            activity.postDetails.setPraise_num(praiseNum > 0 ? praiseNum - 1 : praiseNum);
            // The count is read back from postDetails, so the text shows the clamped value.
            activity.likeCountText.setText(activity.postDetails.getPraise_num() + "");
            activity.likeButton.setImageResource(R.drawable.fm_like_normal_new);
        } else {
            // An empty server message is replaced by the fixed failure text.
            Toast.makeText(activity.getContext(), api.getMsg().isEmpty() ? "取消点赞失败" : api.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }
}
