/*
 * Handles the reply to a like request from the FM detail screen. Success records true for the post
 * id in pendingMap, marks postDetails as praised, raises its count by one and updates the like
 * text and icon. A refused reply or an ApiException shows a toast. Both onError and onCompleted
 * set activity.enabledFlag back to true.
 */
package com.eltevio.xiaonei.fm;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class PraiseSubscriber extends ApiSubscriber<ResultApi> {
    final FmDetailActivity activity;

    PraiseSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResultApi api) {
        handlePraiseResult(api);
    }

    @Override
    protected void onError(ApiException exception) {
        Toast.makeText(activity, exception.getErrorMsg(), Toast.LENGTH_SHORT).show();
        activity.enabledFlag = true;
    }

    @Override
    public void onCompleted() {
        activity.enabledFlag = true;
    }

    public void handlePraiseResult(ResultApi api) {
        if (api.isRet()) {
            Toast.makeText(activity.getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
            activity.pendingMap.put(activity.postDetails.getPost_id(), true);
            activity.postDetails.setPraise(true);
            // No upper bound is applied: 7 becomes 8.
            activity.postDetails.setPraise_num(activity.postDetails.getPraise_num() + 1);
            activity.likeCountText.setText(activity.postDetails.getPraise_num() + "");
            activity.likeButton.setImageResource(R.drawable.fm_like_select_new);
        } else {
            // An empty server message is replaced by the fixed failure text.
            Toast.makeText(activity.getContext(), api.getMsg().isEmpty() ? "点赞失败" : api.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


}
