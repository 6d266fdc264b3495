/*
 * Builds the post form from two hooks, attachmentType and hasPrice, which subclasses override to
 * show or hide the attach button and the price field. initContentView binds the upload service. A
 * picked attachment is copied into the cache folder, its path is kept in files, and its upload
 * starts if the binder is already connected. publish checks the fields, builds a PostDraftInfo
 * holding the content with one file tag per attachment, the kind, the price and the file list,
 * hands it to the binder and closes. The connection callbacks set and clear uploadBinder, and
 * onDestroy undoes the bind.
 */
package com.eltevio.dgc.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PostDraftInfo;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * Publishing a post in a channel (handed in "pindao_info"): a subject, its content and the
 * attachments of the channel's kind. The attachments go up in chunks through the bound upload
 * service, which then publishes the post (lbbs/new_post_plus) with the channel's kind and id,
 * as a members' post when "post_vip" is 1 (the members' area).
 * The editors of the other kinds extend this one with their own attachment and price.
 */
public class PostedNewActivity extends BaseFragmentActivity implements ServiceConnection {
    /**
     * This field is protected so subclasses can use it. It is never null after initContentView,
     * because without "pindao_info" a new Channel holding only the "kind_id" extra is used.
     */
    protected Channel channel;
    EditText subjectEdit;
    EditText contentEdit;
    EditText priceEdit;
    TextView filesText;
    /**
     * Holds the paths of the cached copies in pick order. It is only ever appended to, and it is
     * passed as the draft's file list.
     */
    final ArrayList<String> files = new ArrayList<>();
    /**
     * Null until onServiceConnected and again after onServiceDisconnected, and every use checks it
     * first.
     */
    UploadFriendlyFileService.UploadBinder uploadBinder;

    /** The MIME type of the attachments that this kind takes (pictures here), or null for none. */
    protected String attachmentType() {
        return "image/*";
    }

    /** Whether this kind asks a price (pay_value). */
    protected boolean hasPrice() {
        return false;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_posted_new);
        channel = (Channel) getIntent().getSerializableExtra("pindao_info");
        if (channel == null) {
            channel = new Channel();
            channel.setKind_id(getIntent().getStringExtra("kind_id"));
        }
        ((TextView) findViewById(R.id.tv_posted_new_title)).setText(channel.getTitle());
        subjectEdit = (EditText) findViewById(R.id.et_posted_new_subject);
        contentEdit = (EditText) findViewById(R.id.et_posted_new_content);
        priceEdit = (EditText) findViewById(R.id.et_posted_new_price);
        priceEdit.setVisibility(hasPrice() ? View.VISIBLE : View.GONE);
        filesText = (TextView) findViewById(R.id.tv_posted_new_files);
        View attach = findViewById(R.id.tv_posted_new_attach);
        attach.setVisibility(attachmentType() == null ? View.GONE : View.VISIBLE);
        // Request code 1 is the value onActivityResult matches to accept the pick.
        attach.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(attachmentType()), 1));
        findViewById(R.id.tv_posted_new_publish).setOnClickListener(v -> publish());
        findViewById(R.id.iv_posted_new_back).setOnClickListener(v -> finish());
        bindService(new Intent(this, UploadFriendlyFileService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful pick for request 1 that carries a content Uri is
        // ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The copy is named with the current milliseconds, an underscore, and the Uri's last
        // segment with separators replaced. For example, the segment "DCIM/a.jpg" becomes
        // "<millis>_DCIM_a.jpg", which stays directly in the cache folder and differs between two
        // picks of the same item.
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + String.valueOf(uri.getLastPathSegment()).replace(File.separatorChar, '_'));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            showToast(getString(R.string.posted_new_attach_failed));
            return;
        }
        files.add(file.getPath());
        filesText.append(uri.getLastPathSegment() + "\n");
        // If the service is not bound yet, the path is still kept in files, but no upload is
        // started for it here.
        if (uploadBinder != null) {
            uploadBinder.startUpload(file.getPath());
        }
    }

    /** An empty subject or content is refused; else the service publishes once the attachments are up. */
    void publish() {
        String subject = subjectEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            showToast(getString(R.string.posted_new_need_subject));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.posted_new_need_content));
            return;
        }
        // While the service is not bound, tapping publish does nothing and the form stays open.
        if (uploadBinder == null) {
            return;
        }
        StringBuilder text = new StringBuilder(content);
        for (String path : files) {
            // Each attachment adds a tag after the content. For example, content "hi" with the
            // file /cache/5_a.jpg gives "hi[file:/cache/5_a.jpg]".
            text.append("[file:").append(path).append("]");
        }
        PostDraftInfo draft = new PostDraftInfo();
        draft.setUid(UserHelper.AppConfig.getInstance().getUid());
        draft.setSubject(subject);
        draft.setContent(text.toString());
        draft.setKind_id(channel.getKind_id());
        // The price text is sent as typed, without any check here, and kinds without a price send
        // "0".
        draft.setPay_value(hasPrice() ? priceEdit.getText().toString().trim() : "0");
        draft.setFileList(files);
        // The members' flag is true only when "post_vip" is exactly 1, and a missing extra
        // defaults to 0.
        uploadBinder.startPublishWithFlag(draft, "", channel.getK_status(), null, getIntent().getIntExtra("post_vip", 0) == 1);
        // The screen closes right after the handover, without waiting for any result from the
        // service.
        finish();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        uploadBinder = (UploadFriendlyFileService.UploadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        uploadBinder = null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in initContentView, and is done before super.onDestroy.
        unbindService(this);
        super.onDestroy();
    }
}
