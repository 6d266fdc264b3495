package com.eltevio.upload;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a chunk off the main thread and answers on it.
 */
class UploadChunkTransformer<T> implements Observable.Transformer<T, T> {
    final FileUploader uploader;

    UploadChunkTransformer(FileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // The request runs on the io scheduler. Answers arrive on the main thread, so every chunk
        // record is marked on one thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
