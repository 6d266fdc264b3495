/*
 * Shows the outcome of a share-reward request. A successful result opens a PointsRewardPopup
 * anchored on root_view with the success text and the experience and points earned. A failed
 * result toasts its message. A request error toasts the share-failure text followed directly by
 * the error message.
 */
package selnotia.lbbs;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.widget.custom.PointsRewardPopup;

import selnotia.zhuanlingqian.R;

class ShareSubscriber extends ApiSubscriber
{

    final LbbsPostViewActivity activity;

    ShareSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        handleShareResult((LevelPointsResultApi) result);
    }

    protected void onError(ApiException apiException)
    {
        activity.showToast((new StringBuilder()).append(activity.getString(R.string.oc_me_share_fail)).append(apiException.getErrorMsg()).toString());
    }

    public void onCompleted()
    {
    }

    public void handleShareResult(LevelPointsResultApi result)
    {
        if(result.isRet())
            (new PointsRewardPopup(activity, activity.findViewById(R.id.root_view))).show(activity.getString(R.string.oc_me_share_success), result.getExp(), result.getPoint());
        else
            activity.showToast(result.getMsg());
    }
}
