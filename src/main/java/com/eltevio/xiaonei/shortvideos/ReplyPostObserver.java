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
 * Handles a top-level reply post; content and parentId are kept so a local entry can be built on
 * success.
 */
class ReplyPostObserver extends ApiSubscriber {

    final ShortVideoReplyActivity activity;
    final String content;
    final long parentId;

    ReplyPostObserver(ShortVideoReplyActivity activity, String content, long parentId) {
        this.activity = activity;
        this.content = content;
        this.parentId = parentId;
    }

    @Override
    public void onNext(Object o) {
        handleReplyPostResult((ReplyPostResult) o);
    }

    @Override
    protected void onError(ApiException e) {
        // replyEnabled is restored and the loading dialog hidden on both error and completion, so
        // a new reply can be sent.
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

            activity.handlePostResult(replyPostResult, content, parentId);
        } else {
            activity.showToast(replyPostResult.getMsg());
        }
    }

}
