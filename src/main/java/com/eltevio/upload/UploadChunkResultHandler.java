package com.eltevio.upload;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;

import rx.functions.Func1;

/**
 * The map step of an upload answer, off the main thread: it passes the answer on, and
 * ChunkUploadManager marks the chunk on the main thread, so that one answer alone finds every
 * chunk up and has the file merged.
 */
class UploadChunkResultHandler implements Func1<UploadChunkFileResult, UploadChunkFileResult> {
    /**
     * The arguments are not kept.
     */
    UploadChunkResultHandler(FileUploader uploader, UploadInfo uploadInfo) {
    }

    @Override
    public UploadChunkFileResult call(UploadChunkFileResult result) {
        // The answer passes through unchanged; marking happens in ChunkUploadManager on the main
        // thread.
        return result;
    }
}
