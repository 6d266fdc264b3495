package com.eltevio.xiaonei.shortvideos;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.content.UserActResult;

/**
 * Caches this user's support and collect state for the current post; errors are ignored.
 */
class UserActSubscriber extends ApiSubscriber {
    final ShortVideoDetailActivity activity;

    UserActSubscriber(ShortVideoDetailActivity paramShortVideoDetailActivity) {
        activity = paramShortVideoDetailActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object paramObject) {
        handleUserAct((UserActResult) paramObject);
    }

    @Override
    protected void onError(ApiException paramApiException) {
    }

    public void handleUserAct(UserActResult paramUserActResult) {
        if (paramUserActResult.isRet()) {
            if (paramUserActResult.isSupport()) {
                // praiseStates holds support state and collectStates holds collect state, both keyed
                // by post id.
                activity.praiseStates.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.praiseStates.put(activity.postDetails.getPost_id(), false);
            }
            if (paramUserActResult.isCollect()) {
                activity.collectStates.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.collectStates.put(activity.postDetails.getPost_id(), false);
            }
        }
    }
}
