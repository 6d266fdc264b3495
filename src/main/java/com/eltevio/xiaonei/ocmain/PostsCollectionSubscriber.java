/*
 * Receives the post list that RecommendShequnMoreSubscriber requests, and reaches the activity
 * through that parent. On success the posts go to the adapter and are appended to the activity's
 * postsList. On failure the message is shown. The loading dialog is closed on the result, on
 * completion and on error alike.
 */
package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.waychel.tools.log.Logger;

class PostsCollectionSubscriber extends rx.Subscriber {
    final RecommendShequnMoreSubscriber parent;

    PostsCollectionSubscriber(RecommendShequnMoreSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        PostsCollectionApi postsCollectionApi = (PostsCollectionApi) o;
        handleResult(postsCollectionApi);
    }

    @Override
    public void onCompleted() {
        // 帖子列表接口也请求完成了，关闭加载框
        parent.activity.loadingDialog.finishLoading();
    }

    @Override
    public void onError(Throwable th) {
        // On error the loading dialog is closed here as well.
        parent.activity.loadingDialog.finishLoading();
        parent.activity.showMessage(th.getMessage());
        Logger.debug( "throwable.getMessage()==" + th.getMessage());
    }

    public void handleResult(PostsCollectionApi api) {
        parent.activity.loadingDialog.finishLoading();
        if (!api.isRet()) {
            parent.activity.showMessage(api.msg);
        } else {
            parent.activity.adapter.setData(api.getList(),null);
            // postsList is appended to, not replaced, while the adapter is handed only this
            // response's list.
            parent.activity.postsList.addAll(api.getList());
        }
    }
}
