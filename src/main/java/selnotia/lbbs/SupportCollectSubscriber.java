/*
 * Records whether the user has supported and collected the current post, keyed by post id in the
 * activity's supportMap and collectMap. A failed result or an error leaves both maps unchanged.
 */
package selnotia.lbbs;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.UserActResult;

class SupportCollectSubscriber extends ApiSubscriber {
    final LbbsPostViewActivity activity;

    SupportCollectSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        applyUserAct((UserActResult) o);
    }

    @Override
    protected void onError(ApiException apiException) {

    }

    @Override
    public void onCompleted() {

    }

    public void applyUserAct(UserActResult result) {
        if (result.isRet()) {
            // Both entries are written on every successful result, so an earlier true is
            // overwritten with false when the server reports false.
            if (result.isSupport()) {
                activity.supportMap.put(activity.postInfo.getPost_id(), true);
            } else {
                activity.supportMap.put(activity.postInfo.getPost_id(), false);
            }
            if (result.isCollect()) {
                activity.collectMap.put(activity.postInfo.getPost_id(), true);
            } else {
                activity.collectMap.put(activity.postInfo.getPost_id(), false);
            }
        }
    }
}
