/*
 * Applies the result of a follow request. On success it hides the activity's loading view, flips
 * the post's local is_follow flag and relabels the button. A failed result or a request error
 * shows its message as a failure in the loading view instead.
 */
package selnotia.lbbs;

import android.widget.TextView;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;

class FollowSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;
    final PostsDetailsApi api;
    final TextView view;

    FollowSubscriber(LbbsPostViewActivity activity, PostsDetailsApi api, TextView view)
    {
        super();
        this.activity = activity;
        this.api = api;
        this.view = view;
    }

    public void onNext(Object result)
    {
        handleFollowResult((ResultApi) result);
    }

    protected void onError(ApiException apiException)
    {
        activity.loadingView.showFailure(apiException.getErrorMsg());
    }

    public void onCompleted()
    {
        return;
    }

    public void handleFollowResult(ResultApi result)
    {
        if(result.isRet()){
            activity.loadingView.hideLoading();
            // The flag is inverted rather than set from the server. For example, false before the
            // call becomes true and the label switches to the followed text; the next successful
            // call flips it back.
            api.setIs_follow(!api.is_follow());
            String label;
            if(api.is_follow())
                label = "已关注";
            else
                label = "关注";
            view.setText(label);
        }else{
            activity.loadingView.showFailure(result.msg);
        }
    }
}
