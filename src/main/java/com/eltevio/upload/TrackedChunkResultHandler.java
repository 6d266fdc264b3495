package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;

import rx.functions.Func1;

/**
 * The map step of an upload answer: a chunk that the server took is marked uploaded.
 */
class TrackedChunkResultHandler implements Func1<UploadChunkFileResult, UploadChunkFileResult> {
    final FileUploader uploader;
    final UploadInfo uploadInfo;

    TrackedChunkResultHandler(FileUploader uploader, UploadInfo uploadInfo) {
        this.uploader = uploader;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public UploadChunkFileResult call(UploadChunkFileResult result) {
        // Only an accepted answer marks the chunk. A refused one passes through unchanged for the
        // subscriber to report.
        if (result.isRet()) {
            uploadInfo.setUploaded(true);
        }
        return result;
    }
}
