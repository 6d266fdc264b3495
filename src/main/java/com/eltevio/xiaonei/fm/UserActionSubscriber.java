/*
 * Handles the result of a user-action request for the current post. Both flags are recorded, keyed
 * by post id, only when the result reports success; errors and completion are ignored.
 */
package com.eltevio.xiaonei.fm;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.UserActResult;

class UserActionSubscriber extends ApiSubscriber {
    final FmDetailActivity activity;

    UserActionSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        applyUserAction((UserActResult) object);
    }

    @Override
    protected void onError(ApiException ex) {

    }

    @Override
    public void onCompleted() {

    }

    public void applyUserAction(UserActResult result) {
        // Each map gets an explicit true or false, so after a success an entry always exists for
        // the post, while a failed result leaves older entries untouched. The key comes from
        // activity.postDetails when the result arrives, not from the post that was current when
        // the request was sent.
        if (result.isRet()) {
            if (result.isSupport()) {
                activity.pendingMap.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.pendingMap.put(activity.postDetails.getPost_id(), false);
            }

            if (result.isCollect()) {
                activity.stateMap.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.stateMap.put(activity.postDetails.getPost_id(), false);
            }
        }
    }
}
