/*
 * Handles the reply to a praise request on ShortVideoDetailActivity. On success the post id is
 * recorded in praiseStates, the post is marked praised, and its count is raised by one in both the
 * model and the label. The button image is also swapped. Error and completion both set canRefresh
 * back to true.
 */
package com.eltevio.xiaonei.shortvideos;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class ShortVideoPraiseObserver extends ApiSubscriber {

    final ShortVideoDetailActivity activity;

    ShortVideoPraiseObserver(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handlePraiseResult((ResultApi) o);
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(activity, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
        activity.canRefresh = true;
    }

    @Override
    public void onCompleted() {
        activity.canRefresh = true;
    }

    public void handlePraiseResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            // Records the post id as praised in praiseStates before the post and its views are
            // updated.
            activity.praiseStates.put(activity.postDetails.getPost_id(), true);
            activity.postDetails.setPraise(true);
            // The count is raised locally from the value already held, so a praise count of 7
            // becomes 8 and the label shows 8.
            int num = activity.postDetails.getPraise_num();
            activity.postDetails.setPraise_num(num + 1);
            activity.likeNumberText.setText("" + (num + 1));
            activity.likeButton.setImageResource(R.drawable.short_video_like_select);
        } else {
            // Falls back to a fixed text when the server message is empty; a null message would
            // make isEmpty throw.
            Toast.makeText(activity.getContext(), resultApi.getMsg().isEmpty() ? "点赞失败" : resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
