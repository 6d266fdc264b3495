/*
 * Handles the server's answer to publishing a new topic, using the draft, a tag string, the screen
 * to open and a kind number given by whoever creates it. Every outcome sets the service's ready to
 * true and mode to 0, then stops the service. Success opens targetClass with the post id the
 * server returned; a refusal or an error posts the topic-failure notice with the subject, kind id,
 * tag, target and kind.
 */
package com.eltevio.xiaonei.service;

import android.content.Intent;

import com.eltevio.dgc.entity.content.PostDraftInfo;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.xiaonei.util.PublishNotifier;

import rx.Subscriber;

/**
 * A published topic opens the target screen with its post id; a refused one leaves a failure
 * notice. Either way the service is done.
 */
class TopicPublishSubscriber extends Subscriber<PublicPostResult> {
    final UploadFriendlyFileService service;
    final PostDraftInfo info;
    final String fileAtom;
    final Class targetClass;
    final int kind;

    TopicPublishSubscriber(UploadFriendlyFileService service, PostDraftInfo info, String fileAtom, Class targetClass, int kind) {
        this.service = service;
        this.info = info;
        this.fileAtom = fileAtom;
        this.targetClass = targetClass;
        this.kind = kind;
    }

    @Override
    public void onNext(PublicPostResult result) {
        service.ready = true;
        service.mode = 0;
        if (result.isRet()) {
            // With no target class, a successful publish opens nothing and the failure notice gets
            // no tap action.
            if (targetClass != null) {
                service.startActivity(new Intent(service, targetClass).putExtra("post_id", result.post_id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            PublishNotifier.getInstance().showTopicFailure(service, info.getSubject(), info.getKind_id(), fileAtom, targetClass, kind);
        }
        service.stopSelf();
    }

    @Override
    public void onError(Throwable e) {
        service.ready = true;
        service.mode = 0;
        // Only the error path cancels progress notice 10 in this class; onNext does not touch it.
        PublishNotifier.getInstance().cancel(service, 10);
        PublishNotifier.getInstance().showTopicFailure(service, info.getSubject(), info.getKind_id(), fileAtom, targetClass, kind);
        service.stopSelf();
    }

    @Override
    public void onCompleted() {
    }
}
