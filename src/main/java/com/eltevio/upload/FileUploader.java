/*
 * Uploads a file in chunks through Rx calls, asks the server to merge them, and deletes chunks
 * locally or remotely. Each chunk upload sends the chunk bytes as a multipart part together with
 * metadata of the whole file, and keeps its subscription under the chunk path. Plain and tracked
 * variants share this flow but hit different endpoints and use different result handlers and
 * subscribers, each of which receives this uploader.
 */
package com.eltevio.upload;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.eltevio.api.ApiClient;
import com.eltevio.api.CountingRequestBody;
import com.eltevio.api.ProgressRequestBody;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.UploadInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.mvp.callback.UploadCallback;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.upload.UploadRecordStore;
import com.eltevio.xiaonei.util.FileOpener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FileUploader {
    private Context context;
    /**
     * Subscriptions of chunk uploads keyed by chunk file path, so a second upload of the same path
     * replaces the earlier entry.
     */
    private Map<String, rx.Subscription> uploadCalls = null;
    /**
     * Set through setUploadListener; while it is null, a missing chunk file goes unreported.
     */
    UploadCallback<UploadChunkFileResult> uploadListener;

    FileUploader(Context context) {
        this.context = context;
        uploadCalls = new HashMap<>();
    }

    void setUploadListener(UploadCallback<UploadChunkFileResult> listener) {
        this.uploadListener = listener;
    }

    /**
     * Sends one chunk described by uploadInfo: the chunk path supplies the bytes, while the
     * original file path supplies the name, MD5, MIME type and size sent with it.
     */
    public void uploadChunk(UploadInfo uploadInfo) {
        String chunk_file_path = uploadInfo.getChunk_file_path();
        String file_path = uploadInfo.getFile_path();
        File file = new File(file_path);
        File chunkFile = new File(chunk_file_path);
        // Reports a missing chunk file to the listener, keyed by the chunk path.
        if (!chunkFile.exists() && uploadListener != null) {
            uploadListener.onFailure("指定路径找不到文件", chunk_file_path);
        }

        // The chunk file is read when the request body is written, not here.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), chunkFile);
        // The progress callback ignores byte counts.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, new ProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });
        // The part's filename is the whole file's name, not the chunk's.
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        RequestBody userId = RequestBody.create(null, UserHelper.AppConfig.getInstance().getUserId());
        RequestBody userClient = RequestBody.create(null, UserHelper.AppConfig.getInstance().getUserClient());
        RequestBody fileName = RequestBody.create(null, file.getName());
        // MD5 of the whole file, recomputed for every chunk; an empty result becomes a null part.
        String _upload_file_md5 = FileOpener.getFileMd5(file);
        RequestBody upload_file_md5 = !TextUtils.isEmpty(_upload_file_md5) ? RequestBody.create(null, _upload_file_md5) : null;
        RequestBody file_mime_type = RequestBody.create(null, FileOpener.getMimeType(file));
        // Counts go as decimal text; for example, a 5242880-byte file sends "5242880".
        RequestBody file_size = RequestBody.create(null, "" + file.length());
        RequestBody chunk_file_order = RequestBody.create(null, "" + uploadInfo.getChunk_file_order());
        RequestBody chunk_file_num = RequestBody.create(null, "" + uploadInfo.getFile_chunk_num());
        // retry(1L) resubscribes once after an error, so the request is tried at most twice before
        // the handler chain sees the failure; the same MD5 part fills two parameters.
        rx.Subscription subscriber = ApiClient.getPostService().uploadFileSlice(partBody, userId, userClient, upload_file_md5, file_mime_type, file_size, chunk_file_order, chunk_file_num, fileName, upload_file_md5)
                .retry(1L).map(new UploadChunkResultHandler(this, uploadInfo))
                .compose(new UploadChunkTransformer<UploadChunkFileResult>(this))
                .subscribe(new UploadChunkSubscriber(this, uploadInfo));
        uploadCalls.put(chunk_file_path, subscriber);
    }

    /**
     * 查询远程服务器已上传文件
     * @param uploadInfo
     */
    public void checkUploadedFile(UploadInfo uploadInfo) {
        // Calls the mergeFiles endpoint with the whole file's metadata, sending both the MD5 kept
        // in the record and one recomputed from the file on disk.
        File file = new File(uploadInfo.getFile_path());
        String file_mime_type = FileOpener.getMimeType(file);
        ApiClient.getPostService().mergeFiles(UserHelper.AppConfig.getInstance().getUserId(),
                UserHelper.AppConfig.getInstance().getUserClient(),
                uploadInfo.getFile_md5(),
                file_mime_type,
                file.length(),
                file.getName(),
                FileOpener.getFileMd5(file))
                .map(new CheckResultHandler(this, uploadInfo))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CheckUploadedFileSubscriber(this, uploadInfo));
    }

    /**
     * Same steps as uploadChunk, but posts to uploadVideoSlice, counts progress with
     * CountingRequestBody, and skips the compose step that uploadChunk applies before subscribing.
     */
    public void uploadChunkTracked(UploadInfo uploadInfo) {
        String chunk_file_path = uploadInfo.getChunk_file_path();
        String file_path = uploadInfo.getFile_path();
        File file = new File(file_path);
        File chunkFile = new File(chunk_file_path);
        if (!chunkFile.exists() && uploadListener != null) {
            uploadListener.onFailure("指定路径找不到文件", chunk_file_path);
        }

        final RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), chunkFile);
        CountingRequestBody progressRequestBody = new CountingRequestBody(requestFile, new CountingRequestBody.ProgressListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
            }
        });
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
        RequestBody userId = RequestBody.create(null, UserHelper.AppConfig.getInstance().getUserId());
        RequestBody userClient = RequestBody.create(null, UserHelper.AppConfig.getInstance().getUserClient());
        RequestBody fileName = RequestBody.create(null, file.getName());
        String _upload_file_md5 = FileOpener.getFileMd5(file);
        RequestBody upload_file_md5 = !TextUtils.isEmpty(_upload_file_md5) ? RequestBody.create(null, _upload_file_md5) : null;
        RequestBody file_mime_type = RequestBody.create(null, FileOpener.getMimeType(file));
        RequestBody file_size = RequestBody.create(null, "" + file.length());
        RequestBody chunk_file_order = RequestBody.create(null, "" + uploadInfo.getChunk_file_order());
        RequestBody chunk_file_num = RequestBody.create(null, "" + uploadInfo.getFile_chunk_num());
        rx.Subscription subscriber = ApiClient.getPostService().uploadVideoSlice(partBody, userId, userClient, upload_file_md5, file_mime_type, file_size, chunk_file_order, chunk_file_num, fileName, upload_file_md5)
                .retry(1L).map(new TrackedChunkResultHandler(this, uploadInfo))
                .subscribe(new TrackedChunkSubscriber(this, uploadInfo));
        uploadCalls.put(chunk_file_path, subscriber);
    }

    /**
     * 查询远程服务器已上传文件
     * @param uploadInfo
     */
    public void checkUploadedFileTracked(UploadInfo uploadInfo) {
        File file = new File(uploadInfo.getFile_path());
        String file_mime_type = FileOpener.getMimeType(file);
        // Tracked counterpart of checkUploadedFile, calling mergeVideos with the same arguments.
        ApiClient.getPostService().mergeVideos(UserHelper.AppConfig.getInstance().getUserId(),
                UserHelper.AppConfig.getInstance().getUserClient(),
                uploadInfo.getFile_md5(),
                file_mime_type,
                file.length(),
                file.getName(),
                FileOpener.getFileMd5(file))
                .map(new TrackedCheckResultHandler(this, uploadInfo))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new TrackedCheckSubscriber(this, uploadInfo));
    }

    /**
     * Deletes the local chunk files of every record that shares this file's MD5; a null or empty
     * query result does nothing, and the records themselves and any remote chunks are left as they
     * are.
     */
    final void deleteChunkFiles(UploadInfo uploadInfo) {
        List<UploadInfo> subRecordList = UploadRecordStore.getInstance().getDao().queryByFileMd5(uploadInfo.getFile_md5());
        if (subRecordList != null && subRecordList.size() > 0) {

            for (int i = 0; i < subRecordList.size(); i++) {
                UploadInfo subRecord = subRecordList.get(i);
                String chunk_file_path = subRecord.getChunk_file_path();

                File file = new File(chunk_file_path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Asks the server to delete the uploaded file identified by file name and stored MD5; the
     * callback is reached through DeleteFileSubscriber.
     */
    public void deleteRemoteFile(UploadInfo uploadInfo, final ChunkUploadManager.DeleteCallback deleteCallback) {
        File file = new File(uploadInfo.getFile_path());
        ApiClient.getPostService().deleteUploadedFile(UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getUserClient(), file.getName(), uploadInfo.getFile_md5())
                .compose(RxSchedulers.applySchedulers()).subscribe(new DeleteFileSubscriber(this, deleteCallback));
    }

    /**
     * Same request shape as deleteRemoteFile, sent to the chunk-deletion endpoint.
     */
    public void deleteRemoteChunk(UploadInfo uploadInfo, final ChunkUploadManager.DeleteCallback deleteCallback) {
        File file = new File(uploadInfo.getFile_path());
        ApiClient.getPostService().deleteUploadedChunk(UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getUserClient(), file.getName(), uploadInfo.getFile_md5())
                .compose(RxSchedulers.applySchedulers()).subscribe(new DeleteChunkSubscriber(this, deleteCallback));
    }
}
