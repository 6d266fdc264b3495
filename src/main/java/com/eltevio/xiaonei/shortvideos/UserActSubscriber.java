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
                // flagMap holds support state and stateMap holds collect state, both keyed by post
                // id.
                activity.flagMap.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.flagMap.put(activity.postDetails.getPost_id(), false);
            }
            if (paramUserActResult.isCollect()) {
                activity.stateMap.put(activity.postDetails.getPost_id(), true);
            } else {
                activity.stateMap.put(activity.postDetails.getPost_id(), false);
            }
        }
    }
}
