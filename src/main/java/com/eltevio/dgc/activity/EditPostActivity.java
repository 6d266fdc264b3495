/*
 * Builds a plain form in code, holding the post's subject and text from the intent and a save
 * button. save sends the edit through the forum service and reuses the post id, audio id, audio
 * length and post number from the intent. Success returns RESULT_OK and closes; failure keeps the
 * screen open and shows the message.
 */
package com.eltevio.dgc.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.util.UserHelper;

/**
 * Edits a post's subject and text (as handed in by the post's screen) and saves them; a saved
 * edit returns RESULT_OK.
 */
public class EditPostActivity extends BaseFragmentActivity {
    EditText subjectEdit;
    EditText contentEdit;

    /**
     * The views are created here in code, so the fields exist only after this runs, and save
     * depends on them.
     */
    @Override
    protected void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        subjectEdit = new EditText(this);
        subjectEdit.setHint("标题");
        subjectEdit.setText(getIntent().getStringExtra("subject"));
        contentEdit = new EditText(this);
        contentEdit.setHint("内容");
        contentEdit.setText(getIntent().getStringExtra("content"));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        root.addView(subjectEdit);
        root.addView(contentEdit);
        root.addView(save);
        setContentView(root);
    }

    void save() {
        // The signed-in user's id, sent beside the uid extra from the caller; the two are separate
        // arguments.
        String uid = UserHelper.AppConfig.getInstance().getUid();
        String content = contentEdit.getText().toString();
        // The body text fills two argument slots. Missing string extras arrive as null, and
        // missing audio_len and post_num as 0.
        ApiClient.getPostService().editPost(getIntent().getStringExtra("uid"), uid, subjectEdit.getText().toString(), content,
                getIntent().getStringExtra("post_id"), getIntent().getStringExtra("audio_id"), "", getIntent().getLongExtra("audio_len", 0),
                content, "", "", getIntent().getIntExtra("post_num", 0))
                .compose(RxSchedulers.<PublicPostResult>applySchedulers())
                .compose(this.<PublicPostResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PublicPostResult>() {
                    @Override
                    public void onNext(PublicPostResult result) {
                        if (result.isRet()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // ApiSubscriber has already wrapped any failure, so this is the cause's
                        // message or the fixed network notice.
                        showToast(e.getErrorMsg());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
