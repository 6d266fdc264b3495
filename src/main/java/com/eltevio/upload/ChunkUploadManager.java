/*
 * Splits a file into chunk files, records each in UploadRecordStore's in-memory Dao under the
 * file's MD5, and hands them to FileUploader, which reports back to this manager as its listener.
 * Each chunk success marks its record; once every record of that MD5 is marked, the merge is
 * requested, and its success comes back through onSuccess under the file path, which clears the
 * records and reaches the outside callback.
 */
package com.eltevio.upload;

import android.content.Context;

import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.mvp.callback.UploadCallback;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.xiaonei.util.FileOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Cuts a file into chunks, has FileUploader send each one and, once all are up, has the server
 * merge them; the callback hears of the whole file by its path.
 */
public class ChunkUploadManager implements UploadCallback<UploadChunkFileResult> {
    /**
     * A 614400-byte file gives (614400 + 262143) / 262144 = 3 chunks, the last holding 90112
     * bytes.
     */
    static final int CHUNK_SIZE = 256 * 1024;
    private static ChunkUploadManager instance;
    private final FileUploader uploader;
    private UploadCallback<UploadChunkFileResult> callback;

    /** Told whether a remote file or its chunks were deleted. */
    public interface DeleteCallback {
        void onDeleted(boolean deleted, String msg);
    }

    private ChunkUploadManager(Context context) {
        uploader = new FileUploader(context);
        // The manager hears every chunk and merge result first, so it can mark records before the
        // outside callback is told.
        uploader.setUploadListener(this);
    }

    public static synchronized ChunkUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChunkUploadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCallback(UploadCallback<UploadChunkFileResult> callback) {
        this.callback = callback;
    }

    /** Cuts the file into chunks in the upload cache and sends them. */
    public void upload(String filePath) {
        File file = new File(filePath);
        String md5 = FileOpener.getFileMd5(file);
        if (callback != null) {
            callback.onStart(filePath);
        }
        UploadRecordStore.Dao dao = UploadRecordStore.getInstance().getDao();
        // Records left from an earlier upload of the same content are dropped, so the all-uploaded
        // check counts only this run's chunks.
        dao.deleteByFileMd5(md5);
        // An empty file still gives one chunk: max(1, 0) = 1, and as read then returns -1, max(0,
        // -1) = 0 writes an empty chunk file.
        int count = (int) Math.max(1, (file.length() + CHUNK_SIZE - 1) / CHUNK_SIZE);
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[CHUNK_SIZE];
            for (int i = 0; i < count; i++) {
                File chunk = new File(FileUtils.getUploadCacheDir(), md5 + "_" + i);
                int read = Math.max(0, in.read(buffer));
                try (OutputStream out = new FileOutputStream(chunk)) {
                    out.write(buffer, 0, read);
                }
                dao.insert(new UploadInfo(filePath, md5, chunk.getPath(), i, count));
            }
        } catch (IOException e) {
            // A read or write failure is reported under the file path, and no chunk is sent.
            onFailure(e.getMessage(), filePath);
            return;
        }
        // Sending starts only after every chunk is written, and each record read back carries its
        // chunk path, index and count.
        for (UploadInfo info : dao.queryByFileMd5(md5)) {
            uploader.uploadChunk(info);
        }
    }

    public void deleteRemoteFile(String filePath, DeleteCallback deleteCallback) {
        File file = new File(filePath);
        uploader.deleteRemoteFile(new UploadInfo(filePath, FileOpener.getFileMd5(file), null, 0, 0), deleteCallback);
    }

    @Override
    public void onStart(String filePath) {
    }

    /** A chunk is up (path of a chunk), or the merged file is (path of the file). */
    @Override
    public void onSuccess(UploadChunkFileResult result, String path) {
        UploadRecordStore.Dao dao = UploadRecordStore.getInstance().getDao();
        UploadInfo chunk = dao.queryByChunkPath(path);
        if (chunk == null) {
            // A path lying directly in the upload cache with no record is ignored; any other
            // unknown path is taken as the merged file.
            if (new File(FileUtils.getUploadCacheDir(), new File(path).getName()).getPath().equals(path)) {
                return;
            }
            dao.deleteByFileMd5(FileOpener.getFileMd5(new File(path)));
            if (callback != null) {
                callback.onSuccess(result, path);
            }
            return;
        }
        chunk.setUploaded(true);
        List<UploadInfo> chunks = dao.queryByFileMd5(chunk.getFile_md5());
        for (UploadInfo info : chunks) {
            if (!info.isUploaded()) {
                return;
            }
        }
        // The merge is requested only when this answer finds all records of the file marked.
        uploader.checkUploadedFile(chunk);
    }

    @Override
    public void onFailure(String msg, String path) {
        // A chunk failure drops all of its file's records and is reported under the file's path
        // rather than the chunk's.
        UploadInfo chunk = UploadRecordStore.getInstance().getDao().queryByChunkPath(path);
        if (chunk != null) {
            UploadRecordStore.getInstance().getDao().deleteByFileMd5(chunk.getFile_md5());
            path = chunk.getFile_path();
        }
        if (callback != null) {
            callback.onFailure(msg, path);
        }
    }
}
