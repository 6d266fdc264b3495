/*
 * Records the user's support and collect state for the current post in the activity's two state
 * maps. Each successful response writes both entries, overwriting earlier values for the same
 * post; failed responses and errors change nothing and show nothing.
 */
package com.eltevio.xiaonei.shortvideos;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.UserActResult;

class UserActSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    UserActSubscriber(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        handleUserAct((UserActResult) result);
    }

    @Override
    protected void onError(ApiException e) {
    }

    public void handleUserAct(UserActResult userActResult) {
        if (userActResult.isRet()) {
            if (userActResult.isSupport()) {
                // praiseStates holds support state and collectStates holds collect state, both keyed
                // by post id.
                activity.praiseStates.put(activity.postDetails.getPost_id(), true);
            } else {
                // Writing false, not removing the key, means a later lookup finds false rather
                // than no entry.
                activity.praiseStates.put(activity.postDetails.getPost_id(), false);
            }
            if (userActResult.isCollect()) {
                activity.collectStates.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.collectStates.put(activity.postDetails.getPost_id(), false);
            }
        }
    }
}
