package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.event.FirstReplyEvent;
import com.eltevio.dgc.util.FileCleaner;
import com.eltevio.dgc.util.FileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a top-level reply post; replyType and duration are kept so a local entry can be built
 * on success.
 */
class ReplyPostObserver extends ApiSubscriber {

    final ShortVideoReplyActivity activity;
    final String replyType;
    final long duration;

    ReplyPostObserver(ShortVideoReplyActivity activity, String replyType, long duration) {
        this.activity = activity;
        this.replyType = replyType;
        this.duration = duration;
    }

    @Override
    public void onNext(Object o) {
        handleReplyPostResult((ReplyPostResult) o);
    }

    @Override
    protected void onError(ApiException e) {
        // canPost is restored and the loading dialog hidden on both error and completion, so a new
        // reply can be sent.
        activity.canPost = true;
        activity.dialog.hideLoading();
        Toast.makeText(activity.getContext(), "" + e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        activity.canPost = true;
        activity.dialog.hideLoading();
    }

    public void handleReplyPostResult(ReplyPostResult replyPostResult) {
        if (replyPostResult.isRet()) {
            // The temp file is deleted only after a successful post.
            FileCleaner.delete(FileUtils.getTempFilePath());
            activity.replyLayout.reset();
            activity.replyLayout.setVisibility(View.GONE);
            com.waychel.tools.log.Logger.debug("评论结果++" + replyPostResult.toString());
            // Tells other screens to refresh once the reply has gone through.
            EventBus.getDefault().post(new FirstReplyEvent("refresh"));

            activity.handlePostResult(replyPostResult, replyType, duration);
        } else {
            activity.showToast(replyPostResult.getMsg());
        }
    }

}
