/*
 * Records a clip when the screen is built and uploads it in chunks when publish is tapped. Once
 * this activity, as the upload callback, hears of success, it publishes a post that refers to the
 * uploaded file's id. The publish response is shown as a toast and closes the screen on success,
 * and upload failures and request errors are shown as toasts too.
 */
package com.eltevio.xiaonei.littilevideo.videoupload.activity;

import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.mvp.callback.UploadCallback;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.upload.ChunkUploadManager;

import java.io.File;

import rx.Subscriber;
import selnotia.camera.CameraStandIn;
import selnotia.zhuanlingqian.R;

/**
 * Recording a short video and publishing it: the camera's clip goes up in chunks, then is
 * published as a short video (k_status 32768), the kind that ShortVideosActivity lists.
 */
public class TCVideoRecordActivity extends BaseFragmentActivity implements UploadCallback<UploadChunkFileResult> {
    /**
     * The status code sent as the second-to-last argument of publishPost, marking the post as a
     * short video.
     */
    private static final int SHORT_VIDEO = 32768;
    private File clip;
    private EditText subjectEdit;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video_record);
        subjectEdit = (EditText) findViewById(R.id.et_video_record_subject);
        // Recorded once here, so a null clip stays null and every later publish tap only shows a
        // toast.
        clip = CameraStandIn.record();
        findViewById(R.id.tv_video_record_publish).setOnClickListener(v -> {
            if (clip == null) {
                showToast(getString(R.string.short_video_no_clip));
                return;
            }
            // The callback is set before the upload starts so that onSuccess and onFailure reach
            // this activity.
            ChunkUploadManager.getInstance(this).setCallback(this);
            ChunkUploadManager.getInstance(this).upload(clip.getPath());
        });
    }

    @Override
    public void onStart(String filePath) {
    }

    /** The clip is up: it is published as a short video. */
    @Override
    public void onSuccess(UploadChunkFileResult result, String filePath) {
        // The trimmed subject fills three text arguments; an empty subject is sent as it is.
        String subject = subjectEdit.getText().toString().trim();
        // result.getId() ties the post to the uploaded file, and clip.length() sends the clip's
        // size in bytes.
        ApiClient.getPostService().publishPost(AppConfig.getInstance().getUid(), subject, subject, null, "", "", "", "0", result.getId(),
                        "video", clip.length(), "0", subject, "0", "", 0, null, SHORT_VIDEO, 0)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<PublicPostResult>() {
                    @Override
                    public void onNext(PublicPostResult published) {
                        showToast(published.getMsg());
                        if (published.isRet()) {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onFailure(String msg, String filePath) {
        showToast(msg);
    }
}
