/*
 * Keeps one process-wide instance that registers a single file with the server and reports to its
 * own callback, and that owns the Dao of chunk records ChunkUploadManager fills and reads.
 * startUpload and setUploadCallback pass through to ChunkUploadManager, so chunked uploads report
 * to that manager's callback, not to the one set here.
 */
package com.eltevio.upload;

import android.content.Context;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.ApiException;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.mvp.callback.UploadCallback;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.io.File;

import selnotia.util.HashUtil;

/**
 * The file uploads, told to one callback by the file's path. A file is registered with the
 * server by its name and MD5 (upload/file_upload), which answers the file's id.
 */
public class UploadRecordStore {
    private static UploadRecordStore instance;
    private UploadCallback<UploadChunkFileResult> callback;

    public static synchronized UploadRecordStore getInstance() {
        if (instance == null) {
            instance = new UploadRecordStore();
        }
        return instance;
    }

    public void setCallback(UploadCallback<UploadChunkFileResult> callback) {
        this.callback = callback;
    }

    /**
     * The callback is read once into a local, so a later setCallback does not change who hears of
     * this request; it must be set before the call.
     */
    public void uploadFile(Context context, String path) {
        UploadCallback<UploadChunkFileResult> listener = callback;
        listener.onStart(path);
        // The file is named by its last path element, and HashUtil.hash is given the path string.
        ApiClient.getPostService().uploadFileInfo(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                new File(path).getName(), HashUtil.hash(path))
                .compose(RxSchedulers.<UploadChunkFileResult>applySchedulers())
                .subscribe(new ApiSubscriber<UploadChunkFileResult>() {
                    @Override
                    public void onNext(UploadChunkFileResult result) {
                        listener.onSuccess(result, path);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        listener.onFailure(e.getErrorMessage(), path);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private final Dao dao = new Dao();

    public Dao getDao() {
        return dao;
    }

    /** Uploads the file in chunks (ChunkUploadManager); the upload callback hears of it. */
    public void startUpload(Context context, String path) {
        ChunkUploadManager.getInstance(context).upload(path);
    }

    public void setUploadCallback(UploadCallback<UploadChunkFileResult> callback) {
        ChunkUploadManager.getInstance(com.eltevio.dgc.MainApplication.getAppContext()).setCallback(callback);
    }

    /** The chunk records of the uploads under way. */
    public static class Dao {
        /**
         * A copy-on-write list lets queries iterate a snapshot while other threads add or remove
         * records.
         */
        private final java.util.List<com.eltevio.db.bean.UploadInfo> records = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void insert(com.eltevio.db.bean.UploadInfo info) {
            records.add(info);
        }

        /**
         * Returns a new list of matches, empty when none; the records in it are the stored ones,
         * so setting a flag on one changes the store.
         */
        public java.util.List<com.eltevio.db.bean.UploadInfo> queryByFileMd5(String md5) {
            java.util.List<com.eltevio.db.bean.UploadInfo> found = new java.util.ArrayList<>();
            for (com.eltevio.db.bean.UploadInfo info : records) {
                if (info.getFile_md5().equals(md5)) {
                    found.add(info);
                }
            }
            return found;
        }

        /**
         * Returns the first record whose chunk path equals the given one, or null when none does.
         */
        public com.eltevio.db.bean.UploadInfo queryByChunkPath(String path) {
            for (com.eltevio.db.bean.UploadInfo info : records) {
                if (info.getChunk_file_path().equals(path)) {
                    return info;
                }
            }
            return null;
        }

        public void deleteByFileMd5(String md5) {
            // Removes every record of that MD5; an MD5 with no records removes nothing.
            records.removeAll(queryByFileMd5(md5));
        }
    }
}
