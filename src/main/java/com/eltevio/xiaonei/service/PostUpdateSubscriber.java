/*
 * Handles the server's answer to updating a saved draft post, with the service and the draft as
 * context. Every outcome sets the service's ready to true and mode to 0, cancels progress notice
 * 10 and stops the service. Success opens the service's targetClass screen with the draft's post
 * id; a refusal or an error posts the draft-failure notice, which carries the draft.
 */
package com.eltevio.xiaonei.service;

import android.content.Intent;

import com.eltevio.dgc.entity.content.PostDraftInfo;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.xiaonei.util.PublishNotifier;

import rx.Subscriber;

/**
 * An updated post opens the target screen; a refused update leaves a failure notice.
 */
class PostUpdateSubscriber extends Subscriber<PublicPostResult> {
    final UploadFriendlyFileService service;
    final PostDraftInfo info;

    PostUpdateSubscriber(UploadFriendlyFileService service, PostDraftInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onNext(PublicPostResult result) {
        service.ready = true;
        service.mode = 0;
        PublishNotifier.getInstance().cancel(service, 10);
        if (result.isRet()) {
            // The post id comes from the draft, not from the result; NEW_TASK is needed because a
            // Service has no task of its own to start an activity in.
            service.startActivity(new Intent(service, service.targetClass).putExtra("post_id", info.getPost_id())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            PublishNotifier.getInstance().showDraftFailure(service, info.getSubject(), service.targetClass, info);
        }
        service.stopSelf();
    }

    @Override
    public void onError(Throwable e) {
        service.ready = true;
        service.mode = 0;
        PublishNotifier.getInstance().cancel(service, 10);
        PublishNotifier.getInstance().showDraftFailure(service, info.getSubject(), service.targetClass, info);
        service.stopSelf();
    }

    @Override
    public void onCompleted() {
    }
}
