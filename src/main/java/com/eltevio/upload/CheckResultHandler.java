package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;

import rx.functions.Func1;

/**
 * The map step of an upload answer: a chunk that the server took is marked uploaded.
 */
class CheckResultHandler implements Func1<UploadChunkFileResult, UploadChunkFileResult> {
    final FileUploader uploader;
    final UploadInfo uploadInfo;

    CheckResultHandler(FileUploader uploader, UploadInfo uploadInfo) {
        this.uploader = uploader;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public UploadChunkFileResult call(UploadChunkFileResult result) {
        // A refused answer passes on unchanged and the chunk stays unmarked. The subscriber
        // reports it.
        if (result.isRet()) {
            uploadInfo.setUploaded(true);
        }
        return result;
    }
}
