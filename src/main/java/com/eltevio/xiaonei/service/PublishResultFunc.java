package com.eltevio.xiaonei.service;

import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.xiaonei.util.PublishNotifier;

import rx.Observable;
import rx.functions.Func1;

/**
 * Once the server has answered the publish, the progress notice goes; the answer passes on.
 */
class PublishResultFunc implements Func1<PublicPostResult, Observable<PublicPostResult>> {
    final UploadFriendlyFileService service;

    PublishResultFunc(UploadFriendlyFileService service) {
        this.service = service;
    }

    @Override
    public Observable<PublicPostResult> call(PublicPostResult result) {
        // Any answer, success or refusal, removes notice 10. An error skips this step and reaches
        // the subscriber's onError.
        PublishNotifier.getInstance().cancel(service, 10);
        // The answer is wrapped back in a one-item Observable so that it passes on unchanged.
        return Observable.just(result);
    }
}
