/*
 * Applies a post details response to the video detail activity. A successful response is stored as
 * postDetails and drives the view: showPostDetails, the collect and like icons, the author flag
 * and the praise and reply counters. A failure that carries both an action and a kind id goes to
 * ChannelActionHandler, and any other failure shows its message as a toast. isLoadingList is
 * cleared on completion and on error; the progress dialog is dismissed or shows the error text.
 */
package com.eltevio.xiaonei.shortvideos;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.channel.action.ChannelActionHandler;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

class PostDetailsSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    PostDetailsSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.dismiss();
        activity.isLoadingList = false;
    }

    @Override
    public void onNext(Object result) {
        handleDetails((PostsDetailsApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        activity.progressDialog.showResult(e.getErrorMsg());
        activity.isLoadingList = false;
    }

    public void handleDetails(PostsDetailsApi detailsApi) {
        if (detailsApi.isRet()) {
            activity.postDetails = detailsApi;
            Logger.debug("detailsApi==" + detailsApi.toString());
            activity.showPostDetails();
            if (detailsApi.isCollect()) {
                activity.collectButton.setImageResource(R.drawable.short_video_collect_select);
            } else {
                activity.collectButton.setImageResource(R.drawable.short_video_collect_normal);
            }
            if (detailsApi.isPraise()) {
                activity.likeButton.setImageResource(R.drawable.short_video_like_select);
            } else {
                activity.likeButton.setImageResource(R.drawable.short_video_like_normal);
            }
            // isAuthor is true only when the post's uid is non-null and equals the logged-in uid
            // from AppConfig, so a null uid gives false.
            activity.isAuthor = ((activity.postDetails.getUid() != null) && (activity.postDetails.getUid().equals(AppConfig.getInstance().getUid())));
            activity.likeNumberText.setText("" + detailsApi.getPraise_num());
            activity.topicNumberText.setText("" + detailsApi.getReply_num());
        } else if ((!TextUtils.isEmpty(detailsApi.getAction())) && (!TextUtils.isEmpty(detailsApi.getKind_id()))) {
            // For a kind id such as "abc", kindId stays 0, the finally block still dispatches the
            // action with 0, and the parse exception then leaves this method.
            int kindId = 0;
            try {
                kindId = Integer.parseInt(detailsApi.getKind_id());
            } finally {
                // the action is handled even when the kind id is not a number
                ChannelActionHandler.getInstance().handleAction(activity, detailsApi, kindId, detailsApi.getAction());
            }
        } else {
            activity.showToast(detailsApi.msg);
        }
    }
}
