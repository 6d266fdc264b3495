/*
 * Positive-button handler of the sub-reply delete dialog: it sends a delete request for the reply
 * held by the parent delete listener and passes the response to a DeleteReplySubscriber.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper.AppConfig;

class DeleteReplyConfirmListener implements View.OnClickListener {
    final PostSubReplyAdapter.ReplyDeleteClickListener parent;

    DeleteReplyConfirmListener(PostSubReplyAdapter.ReplyDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The sub id and reply id come from the parent's reply, and the session from AppConfig;
        // the uid fills both the third and the last argument.
        ApiClient.getPostService()
                .deleteSubReply(parent.reply.subId,
                        parent.reply.replyId,
                        AppConfig.getInstance().getUid(),
                        AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getUid())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DeleteReplySubscriber(this));
    }
}
