/*
 * Receives the server's answer to the merge request for a file's chunks and reports every outcome
 * under the original file's path, not a chunk path, so the listener can tell a finished file from
 * a finished chunk.
 */
package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;

import rx.Subscriber;

/**
 * Once the server has merged the chunks, the local chunk files go and the listener hears of the
 * whole file, by its path.
 */
class CheckUploadedFileSubscriber extends Subscriber<UploadChunkFileResult> {
    final FileUploader uploader;
    final UploadInfo uploadInfo;

    CheckUploadedFileSubscriber(FileUploader uploader, UploadInfo uploadInfo) {
        this.uploader = uploader;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onNext(UploadChunkFileResult result) {
        // Chunk files are deleted on success even without a listener, so a merged file leaves no
        // chunks in the cache.
        if (result.isRet()) {
            uploader.deleteChunkFiles(uploadInfo);
        }
        if (uploader.uploadListener == null) {
            return;
        }
        if (result.isRet()) {
            uploader.uploadListener.onSuccess(result, uploadInfo.getFile_path());
        } else {
            uploader.uploadListener.onFailure(result.getMsg(), uploadInfo.getFile_path());
        }
    }

    /**
     * A failed request is reported as a failure carrying the throwable's message.
     */
    @Override
    public void onError(Throwable e) {
        if (uploader.uploadListener != null) {
            uploader.uploadListener.onFailure(e.getMessage(), uploadInfo.getFile_path());
        }
    }

    @Override
    public void onCompleted() {
    }
}
