package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;

/**
 * The same report for a chunk of the tracked (video) upload.
 */
class TrackedChunkSubscriber extends UploadChunkSubscriber {
    /**
     * Behaves exactly as UploadChunkSubscriber; only the type differs.
     */
    TrackedChunkSubscriber(FileUploader uploader, UploadInfo uploadInfo) {
        super(uploader, uploadInfo);
    }
}
