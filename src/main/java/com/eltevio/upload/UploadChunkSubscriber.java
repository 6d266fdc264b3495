/*
 * Reports one chunk upload's outcome to the FileUploader's listener, keyed by the chunk file's
 * path so the listener can find that chunk's record; the server's flag picks success or failure.
 */
package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;

import rx.Subscriber;

/**
 * Tells the uploader's listener how one chunk's upload went, by the chunk's path.
 */
class UploadChunkSubscriber extends Subscriber<UploadChunkFileResult> {
    final FileUploader uploader;
    final UploadInfo uploadInfo;

    UploadChunkSubscriber(FileUploader uploader, UploadInfo uploadInfo) {
        this.uploader = uploader;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onNext(UploadChunkFileResult result) {
        // Without a listener the answer is dropped.
        if (uploader.uploadListener == null) {
            return;
        }
        if (result.isRet()) {
            uploader.uploadListener.onSuccess(result, uploadInfo.getChunk_file_path());
        } else {
            uploader.uploadListener.onFailure(result.getMsg(), uploadInfo.getChunk_file_path());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request is reported as a failure with the throwable's message under the same
        // chunk path.
        if (uploader.uploadListener != null) {
            uploader.uploadListener.onFailure(e.getMessage(), uploadInfo.getChunk_file_path());
        }
    }

    @Override
    public void onCompleted() {
    }
}
