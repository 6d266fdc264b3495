/*
 * Passes a delete request's outcome to the DeleteCallback: the server's flag and message on an
 * answer, or false with the error's message when the request fails.
 */
package com.eltevio.upload;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * Tells the delete callback whether the server removed what was asked.
 */
class DeleteChunkSubscriber extends Subscriber<ResultApi> {
    final FileUploader uploader;
    final ChunkUploadManager.DeleteCallback callback;

    DeleteChunkSubscriber(FileUploader uploader, ChunkUploadManager.DeleteCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onNext(ResultApi result) {
        callback.onDeleted(result.isRet(), result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        // A failed request counts as not deleted.
        callback.onDeleted(false, e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
