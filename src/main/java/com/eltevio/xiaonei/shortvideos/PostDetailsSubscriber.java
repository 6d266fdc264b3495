package com.eltevio.xiaonei.shortvideos;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.channel.action.ChannelActionHandler;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

/**
 * Applies the loaded post to the screen, or hands a server action over to the channel handler.
 */
class PostDetailsSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    PostDetailsSubscriber(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onCompleted() {
        // Both completion and error clear isLoadingList, so loading can start again.
        activity.progressDialog.dismiss();
        activity.isLoadingList = false;
    }

    @Override
    public void onNext(Object paramObject) {
        handleDetails((PostsDetailsApi) paramObject);
    }

    @Override
    protected void onError(ApiException paramApiException) {
        activity.progressDialog.showResult(paramApiException.getErrorMsg());
        activity.isLoadingList = false;
    }

    public void handleDetails(PostsDetailsApi paramPostsDetailsApi) {
        if (paramPostsDetailsApi.isRet()) {
            // postDetails must be set before showPostDetails and the author check, because both
            // read it.
            activity.postDetails = paramPostsDetailsApi;
            Logger.debug("detailsApi==" + paramPostsDetailsApi.toString());
            activity.showPostDetails();
            if (paramPostsDetailsApi.isCollect()) {
                activity.collectButton.setImageResource(R.drawable.short_video_collect_select);
            } else {
                activity.collectButton.setImageResource(R.drawable.short_video_collect_normal);
            }
            if (paramPostsDetailsApi.isPraise()) {
                activity.likeButton.setImageResource(R.drawable.short_video_like_select);
            } else {
                activity.likeButton.setImageResource(R.drawable.short_video_like_normal);
            }
            // The user counts as author only when the post uid is not null and equals the current
            // uid.
            activity.isAuthor = ((activity.postDetails.getUid() != null) && (activity.postDetails.getUid().equals(AppConfig.getInstance().getUid())));
            activity.likeNumberText.setText("" + paramPostsDetailsApi.getPraise_num());
            activity.topicNumberText.setText("" + paramPostsDetailsApi.getReply_num());
        } else if ((!TextUtils.isEmpty(paramPostsDetailsApi.getAction())) && (!TextUtils.isEmpty(paramPostsDetailsApi.getKind_id()))) {
            int kindId = 0;
            try {
                // A kind id that is not a number still throws after the action runs; kindId stays
                // 0 in that case.
                kindId = Integer.parseInt(paramPostsDetailsApi.getKind_id());
            } finally {
                // the action is handled even when the kind id is not a number
                ChannelActionHandler.getInstance().handleAction(activity, paramPostsDetailsApi, kindId, paramPostsDetailsApi.getAction());
            }
        } else {
            activity.showToast(paramPostsDetailsApi.msg);
        }
    }
}
