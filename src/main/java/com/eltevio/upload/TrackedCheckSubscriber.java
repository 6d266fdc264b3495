package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;

/**
 * The same report for the merge of a tracked (video) upload.
 */
class TrackedCheckSubscriber extends CheckUploadedFileSubscriber {
    /**
     * Behaves exactly as CheckUploadedFileSubscriber; only the type differs.
     */
    TrackedCheckSubscriber(FileUploader uploader, UploadInfo uploadInfo) {
        super(uploader, uploadInfo);
    }
}
