/*
 * Runnable that decides whether the current user may manage a reply and gives the answer to a
 * ManageCheckCallback.
 */
package selnotia.lbbs;

import com.eltevio.xiaonei.widget.content.ManageCheckCallback;

class PostReplyCheckTask implements Runnable {
    final PostReplyAdapter.ReplyHolder replyHost;
    final String replyId;
    final LbbsPostReplyInfo replyInfo;
    final String userId;
    final ManageCheckCallback resultCallback;

    PostReplyCheckTask(PostReplyAdapter.ReplyHolder replyHost, String replyId, LbbsPostReplyInfo replyInfo,
                       String userId, ManageCheckCallback resultCallback) {
        this.replyHost = replyHost;
        this.replyId = replyId;
        this.replyInfo = replyInfo;
        this.userId = userId;
        this.resultCallback = resultCallback;
    }

    // Reports whether the current user may manage this reply
    @Override
    public void run() {
        // A null replyId yields false before replyInfo is read.
        if (replyId != null) {
            // Managers and the reply's own author get true without canManage being read; uid must
            // be non-null here, or equals throws.
            if (replyInfo.isManager || replyInfo.uid.equals(userId)) {
                resultCallback.onResult(true);
            } else {
                // Everyone else gets the per-reply canManage value.
                resultCallback.onResult(replyInfo.canManage);
            }
        } else {
            resultCallback.onResult(false);
        }
    }
}
