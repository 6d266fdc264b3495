/*
 * Handles a posts response for the main activity. On success, the activity broadcasts the list
 * with the "selnotia.zhuanlingqianACTION_ADD_LIST_QUEUE" action string. Failed responses are
 * dropped and API errors are only logged.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.waychel.tools.log.Logger;

class ExploreMainPostsSubscriber extends ApiSubscriber {
    final ExploreVersionMainActivity activity;

    ExploreMainPostsSubscriber(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        PostsCollectionApi api = (PostsCollectionApi) o;
        handleCollection(api);
    }

    @Override
    protected void onError(ApiException apiException) {
        Logger.debug(apiException.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void handleCollection(PostsCollectionApi api) {
        if (api.isRet()) {
            activity.broadcastSongs(api.getList(), "selnotia.zhuanlingqianACTION_ADD_LIST_QUEUE");
        }
    }
}
