/*
 * Runs as a bound service that uploads a post draft's files and then publishes the draft, either
 * as a new topic (mode 1) or as an edit of an existing post (mode 2). Uploads go through the
 * shared UploadRecordStore, and its callback, registered in onCreate, records each result by file
 * MD5 in uploadedFiles. Once every draft path has a result, the draft text has its [file:...] tags
 * rewritten to server ids and is sent to the post API. Callers poll isReady: ready turns false
 * when a publish starts and becomes true again only when an upload fails during publishing, which
 * also shows a failure notice and stops the service.
 */
package com.eltevio.xiaonei.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.PostedNewActivity;
import com.eltevio.dgc.entity.content.PostDraftInfo;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.upload.UploadRecordStore;
import com.eltevio.xiaonei.util.FileOpener;
import com.eltevio.xiaonei.util.PublishNotifier;
import com.waychel.tools.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFriendlyFileService extends Service {
    /**
     * Paths of the current draft. Each publish call sets them, and the completeness check and the
     * retry loop read them.
     */
    protected List<String> fileList;
    /**
     * Upload results keyed by file MD5, so two paths with identical content share one entry.
     */
    private Map<String, UploadChunkFileResult> uploadedFiles;
    private PostDraftInfo draft;
    private String tag;
    private int kind;
    Class targetClass;
    /**
     * 0 means no pending publish, 1 a new topic and 2 a draft edit; onSuccess uses it to choose
     * which submit call to make.
     */
    int mode;
    public class UploadBinder extends Binder {
        public void noop() {
        }

        /**
         * Only starts the upload; the result arrives later through UploadResultListener. A failure
         * is queued for retry unless a publish call has already set abortOnFailure.
         */
        public void startUpload(String filePath) {
            UploadRecordStore.getInstance().startUpload(UploadFriendlyFileService.this, filePath);
        }

        /**
         * Stores the topic settings for the later submit. If every file is already uploaded, it
         * submits at once. Otherwise it switches failures to abort mode and restarts the files
         * that failed earlier. Files still in flight finish through onSuccess, which submits when
         * the last one arrives.
         */
        public void startPublish(PostDraftInfo draft, String fileAtom, int kind, Class targetClass) {
            UploadFriendlyFileService.this.tag = fileAtom;
            UploadFriendlyFileService.this.kind = kind;
            UploadFriendlyFileService.this.targetClass = targetClass;
            fileList = draft.getFileList();
            UploadFriendlyFileService.this.draft = draft;
            mode = 1;
            PublishNotifier.getInstance().showProgress(UploadFriendlyFileService.this, null, "发布话题中..", "");
            if (allFilesUploaded(fileList)) {
                submitTopicWithFiles(draft, fileAtom, kind, targetClass);
            } else {
                abortOnFailure = true;
                resumeUploads();
            }
            // ready is cleared on both branches, so callers see the service as busy until an
            // upload failure sets it back.
            ready = false;
        }

        /**
         * Same as startPublish, plus sendFlag, which makes the topic go out with sendType 1
         * instead of 0.
         */
        public void startPublishWithFlag(PostDraftInfo draft, String fileAtom, int kind, Class targetClass,boolean sendFlag) {
            UploadFriendlyFileService.this.tag = fileAtom;
            UploadFriendlyFileService.this.kind = kind;
            UploadFriendlyFileService.this.sendFlag = sendFlag;
            UploadFriendlyFileService.this.targetClass = targetClass;
            fileList = draft.getFileList();
            UploadFriendlyFileService.this.draft = draft;
            mode = 1;
            PublishNotifier.getInstance().showProgress(UploadFriendlyFileService.this, null, "发布话题中..", "");
            if (allFilesUploaded(fileList)) {
                submitTopicWithFiles(draft, fileAtom, kind, targetClass);
            } else {
                abortOnFailure = true;
                resumeUploads();
            }
            ready = false;
        }

        /**
         * Publishes an edited draft instead of a new topic; tag and kind are left alone because
         * submitPost does not use them.
         */
        public void startPublishDraft(PostDraftInfo draft, Class<? extends PostedNewActivity> targetClass) {
            fileList = draft.getFileList();
            UploadFriendlyFileService.this.draft = draft;
            UploadFriendlyFileService.this.targetClass = targetClass;
            mode = 2;
            PublishNotifier.getInstance().showProgress(UploadFriendlyFileService.this, null, "发布话题中..", "");
            if (allFilesUploaded(fileList)) {
                Logger.debug("全部上传玩了");
                submitPost(draft);
            } else {
                Logger.debug("有文件没上传完");
                abortOnFailure = true;
                resumeUploads();
            }
            ready = false;
        }

        /**
         * True before any publish starts and after an upload failure ends one; false while a
         * publish is pending.
         */
        public boolean isReady() {
            return ready;
        }
    }
    private UploadBinder binder = new UploadBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("上传onBind");
        return binder;
    }

    /**
     * Receives the upload results from UploadRecordStore; each onCreate registers a new instance.
     */
    private class UploadResultListener implements com.eltevio.dgc.mvp.callback.UploadCallback<UploadChunkFileResult> {
        @Override
        public void onStart(String filePath) {
        }

        @Override
        public void onSuccess(UploadChunkFileResult result, String filePath) {
            // Keyed by the MD5 the server returns, which must equal FileOpener.getMd5 of the local
            // file for allFilesUploaded and replaceFileTags to find it.
            uploadedFiles.put(result.getFile_md5(), result);
            Logger.debug("上传文件成功");
            if (allFilesUploaded(fileList)) {
                // With mode 0, for example before any publish or after a failure, a complete set
                // of uploads submits nothing.
                if (mode == 1) {
                    submitTopicWithFiles(draft, tag, kind, targetClass);
                }

                if (mode == 2) {
                    submitPost(draft);
                }
            }

            // A file that failed before is taken out of the retry set, where onFailure put its path.
            retryFiles.remove(filePath);
        }

        @Override
        public void onFailure(String msg, String filePath) {
            Logger.debug("上传文件失败 " + filePath);
            // Before a publish call, abortOnFailure is false, so failures are only queued. Once it
            // is set, the first failure ends the publish: notification 10 is cancelled, a failure
            // notice for the current mode is shown, mode returns to 0 and the service stops.
            if (abortOnFailure) {
                ready = true;
                PublishNotifier.getInstance().cancel(UploadFriendlyFileService.this, 10);
                if (mode == 1) {
                    PublishNotifier.getInstance().showTopicFailure(UploadFriendlyFileService.this, draft.getSubject(), draft.getKind_id(), tag, targetClass, kind);
                } else if (mode == 2) {
                    PublishNotifier.getInstance().showDraftFailure(UploadFriendlyFileService.this, draft.getSubject(), targetClass, draft);
                }
                mode = 0;
                stopSelf();
            } else {
                retryFiles.add(filePath);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("上传onCreate");
        uploadedFiles = new HashMap<>();
        UploadResultListener callback = new UploadResultListener();
        UploadRecordStore.getInstance().setUploadCallback(callback);
    }

    /**
     * Static, so failed paths persist across service instances until a later upload of the same
     * path succeeds.
     */
    private static final Set<String> retryFiles = new HashSet<String>();
    /**
     * Restarts only paths that have failed before; a path never reported as failed is not started
     * here.
     */
    private void resumeUploads() {
        if(fileList == null){
            return;
        }

        for (int i = 0; i < fileList.size(); i++) {
            String filePath = fileList.get(i);
            if (!retryFiles.contains(filePath)) {
                continue;
            }

            UploadRecordStore.getInstance().startUpload(UploadFriendlyFileService.this, filePath);
        }
    }

    /**
     * Hashes each file and looks it up in uploadedFiles, so the cost grows with file size. A null
     * list gives false, an empty list gives true, and the first missing result ends the loop with
     * false.
     */
    public boolean allFilesUploaded(List<String> paths) {
        if (paths != null) {
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                String md5 = FileOpener.getMd5(new File(paths.get(i)));
                UploadChunkFileResult result = uploadedFiles.get(md5);
                if (result == null) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }


    /**
     * Writes the rewritten text back into the draft before the edit request, so the draft then
     * holds server file tags; PostUpdateSubscriber receives the reply.
     */
    private void submitPost(final PostDraftInfo info) {
        String txt = replaceFileTags(info.getContent());
        info.setContent(txt);
        ApiClient.getPostService()
                .editPost(info.getUser_id(), info.getUid(), info.getSubject(), txt, info.getPost_id(), info.getXid(), info.getXkind(), info.getXlen(),
                        info.getSimple(), info.getPay_value(), info.getImg_id(), info.getPost_num())
                .observeOn(rx.schedulers.Schedulers.io()).compose(RxSchedulers.applySchedulers())
                .subscribe(new PostUpdateSubscriber(UploadFriendlyFileService.this, info));
    }

    /**
     * Set only by startPublishWithFlag; startPublish leaves whatever value an earlier call stored.
     */
    private boolean sendFlag = false;

    private int sendType = 0;

    /**
     * For kind 1024 or 8192, the uploaded file ids are sent as JSON; e.g. ids 7 and 9 give
     * {"list":[{"file_id":"7"},{"file_id":"9"}]}. Paths without a result are skipped, and other
     * kinds send null.
     */
    private void submitTopicWithFiles(PostDraftInfo info, String fileAtom, int kind, Class targetClass) {
        String fileListString = null;

        JSONObject json = new JSONObject();
        if (kind == 1024 || kind == 8192) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < fileList.size(); i++) {
                UploadChunkFileResult result = uploadedFiles.get(FileOpener.getMd5(new File(fileList.get(i))));
                if (result == null) {
                    continue;
                }

                String id = result.getId();
                try {
                    JSONObject file = new JSONObject();
                    file.put("file_id", id);
                    array.put(file);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                json.put("list", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fileListString = json.toString();
        }

        String txt = replaceFileTags(info.getContent());
        Logger.debug("福建话题内容==="+txt);

        sendType = 0;
        if(sendFlag){
            sendType = 1;
        }

        // The reply passes through PublishResultFunc before TopicPublishSubscriber receives it.
        ApiClient.getPostService()
                .publishPost(info.getUid(), info.getSubject().trim(), txt, info.getKind_id(), info.getGps_lng(), info.getGps_lat(), info.getAddr(), "0", info.getXid(),
                        "audio", info.getXlen(), info.getNm_post(), info.getSimple(), info.getPay_value(), info.getImg_ids(), info.getPost_num(), fileListString, kind,sendType)
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new PublishResultFunc(UploadFriendlyFileService.this))
                .compose(RxSchedulers.applySchedulers()).subscribe(new TopicPublishSubscriber(UploadFriendlyFileService.this, info, fileAtom, targetClass, kind));
    }

    /**
     * Rewrites each [file:path] tag whose file was uploaded; e.g. [file:/sdcard/a.mp3] with id 42
     * and size 1024 becomes [file:42:1024]. Tags for files without a result stay as they were. The
     * pattern needs a path of at least two characters, and String.replace swaps every copy of a
     * matched tag at once.
     */
    private String replaceFileTags(String txt) {
        String content = txt;

        Pattern r = Pattern.compile("\\[file:(.[^\\]]+)\\]");
        Matcher m = r.matcher(content);
        while (m.find()) {
            String filePath = m.group(1);
            String md5 = FileOpener.getMd5(new File(filePath));
            UploadChunkFileResult result = uploadedFiles.get(md5);
            if (result != null) {
                String newTag = "[file:" + result.getId() + ":" + result.getFile_size() + "]";
                content = content.replace(m.group(), newTag);
            }
        }
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("上传onDestroy");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug("上传onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Public, so it can be read directly as well as through isReady.
     */
    public boolean ready = true;
    /**
     * False until a publish call finds files still missing; from then on, an upload failure aborts
     * the publish instead of being queued for retry.
     */
    private boolean abortOnFailure = false;
}
