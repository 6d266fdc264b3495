package selnotia.lbbs;

import android.text.TextUtils;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.channel.handler.KindActionHandler;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.waychel.tools.log.Logger;

import java.util.List;

class PostDetailsSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    PostDetailsSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object obj)
    {
        handlePostDetails((PostsDetailsApi) obj);
    }

    /**
     * Both completion and error clear loadingDetails, so another details load can start.
     */
    public void onCompleted()
    {
        activity.loadingView.hideLoading();
        activity.loadingDetails = false;
    }

    protected void onError(ApiException apiexception)
    {
        activity.loadingView.showFailure(apiexception.getErrorMsg());
        activity.loadingDetails = false;
    }

    public void handlePostDetails(PostsDetailsApi postsdetailsapi)
    {
        byte byte0 = 0;
        if(postsdetailsapi.isRet())
        {
            activity.showPostDetails(activity.postDetails);
            List list = LbbsPostReplyInfo.fromPostDetails(activity.postDetails);
            activity.addReplies(list);
            LbbsPostViewActivity lbbspostviewactivity = activity;
            boolean flag = postsdetailsapi.isRet();
            int i = byte0;
            // A missing list counts as zero items.
            if(postsdetailsapi.getList() != null)
                i = postsdetailsapi.getList().size();
            lbbspostviewactivity.onLoadFinished(flag, i, postsdetailsapi.isNot_have());
            activity.updateListView();
            activity.detailsLoaded = true;
            Logger.debug(activity.postDetails.toString());
        } else
        if(TextUtils.isEmpty(activity.postDetails.getAction()) || TextUtils.isEmpty(postsdetailsapi.getKind_id()))
        {
            activity.showToast(postsdetailsapi.msg);
        } else
        {
            int j;
            try
            {
                // A kind id that does not parse is still handled as kind 0, then the parse error
                // is rethrown.
                j = Integer.parseInt(postsdetailsapi.getKind_id());
            }
            catch(Throwable throwable)
            {
                KindActionHandler.getInstance().handle(activity, postsdetailsapi, 0, postsdetailsapi.getAction());
                throw throwable;
            }
            KindActionHandler.getInstance().handle(activity, postsdetailsapi, j, postsdetailsapi.getAction());
        }
    }
}
