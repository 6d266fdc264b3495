/*
 * Handles the result of posting a sub-reply under one parent reply on ShortVideoReplyActivity. On
 * success the reply bar is reset and hidden, and a PostSubReplyInfo is built locally and added
 * through the adapter. The list is then scrolled to it. Both error and completion restore canPost
 * and hide the loading dialog, so another reply can be sent.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.ReplyCommentResult;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.lbbs.PostSubReplyInfo;
import selnotia.zhuanlingqian.R;

class ReplyCommentObserver extends ApiSubscriber {

    final ShortVideoReplyActivity activity;
    /**
     * The reply being answered; its replyId becomes the new sub-reply's parent id.
     */
    final LbbsPostReplyInfo parentReply;
    final String userId;

    ReplyCommentObserver(ShortVideoReplyActivity activity, final LbbsPostReplyInfo bean, String userId) {
        this.activity = activity;
        this.parentReply = bean;
        this.userId = userId;
    }

    @Override
    public void onNext(Object o) {
        handleCommentResult((ReplyCommentResult) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.canPost = true;
        activity.dialog.hideLoading();
        // The "" + prefix turns a null error message into the text "null" instead of passing null.
        Toast.makeText(activity.getContext(), "" + e.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        activity.canPost = true;
        activity.dialog.hideLoading();
    }

    public void handleCommentResult(ReplyCommentResult replyCommentResult) {
        if (replyCommentResult.isRet()) {
            activity.replyLayout.reset();
            activity.replyLayout.setVisibility(View.GONE);
            // Built from the server's new sub id, the text kept in pendingContent and the stored
            // userId, so the entry can appear without reloading the list.
            PostSubReplyInfo bean = PostSubReplyInfo.create(parentReply.replyId, replyCommentResult.getSub_id(), activity.pendingContent, userId);
            int position = activity.adapter.addSubReply(bean);
            // addSubReply returns an adapter position, and ListView positions also count header
            // views. For example, position 4 with one header selects row 5.
            activity.replyList.setSelection(position + activity.replyList.getHeaderViewsCount());
            Toast.makeText(activity.getContext(), activity.getString(R.string.oc_me_comm_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.showToast(replyCommentResult.getMsg());
        }
    }

}
