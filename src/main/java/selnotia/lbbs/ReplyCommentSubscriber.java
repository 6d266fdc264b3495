/*
 * Completes a request that adds a sub-reply under an existing reply. On success it clears and
 * hides the reply panel and builds a PostSubReplyInfo from the parent reply id, the server's new
 * sub id, the sent text and the current uid. It then adds that item to the adapter, scrolls to it
 * and toasts success. A failed result shows the server message. onError and onCompleted both
 * re-enable replying and hide the reply loading view, and onError also toasts the error text.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

class ReplyCommentSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;
    final LbbsPostReplyInfo replyInfo;
    final String content;

    ReplyCommentSubscriber(LbbsPostViewActivity activity, LbbsPostReplyInfo replyInfo, String content)
    {
        super();
        this.activity = activity;
        this.replyInfo = replyInfo;
        this.content = content;
    }

    public void onNext(Object result)
    {
        handleCommentResult((ReplyCommentResult) result);
    }

    protected void onError(ApiException apiException)
    {
        activity.replyEnabled = true;
        activity.replyLoadingView.hideLoading();
        Toast.makeText(activity.getActivityContext(), (new StringBuilder()).append("").append(apiException.getErrorMsg()).toString(), Toast.LENGTH_SHORT).show();
    }

    public void onCompleted()
    {
        activity.replyEnabled = true;
        activity.replyLoadingView.hideLoading();
    }

    public void handleCommentResult(ReplyCommentResult result)
    {
        if(result.isRet())
        {
            activity.replyPanel.clearInput();
            activity.replyPanel.setVisibility(View.GONE);
            PostSubReplyInfo psri = PostSubReplyInfo.create(replyInfo.replyId, result.getSub_id(), content, AppConfig.getInstance().getUid());
            int position = activity.replyAdapter.addSubReply(psri);
            // ListView positions count header views, so the header count is added to the adapter
            // position; for example, position 3 with 1 header selects row 4.
            activity.listView.setSelection(position + activity.listView.getHeaderViewsCount());
            Toast.makeText(activity.getActivityContext(), activity.getString(R.string.oc_me_comm_success), Toast.LENGTH_SHORT).show();
        } else
        {
            activity.showToast(result.getMsg());
        }
    }
}
