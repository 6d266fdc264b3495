package com.eltevio.dgc.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.util.UserHelper.AppConfig;

/**
 * Edits a post's subject and text, as its caller hands them over; saving sends the post with
 * its other fields unchanged and closes with RESULT_OK.
 */
public class EditPostActivity extends BaseFragmentActivity {
    EditText subjectEdit;
    EditText contentEdit;

    @Override
    protected void initContentView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        subjectEdit = new EditText(this);
        contentEdit = new EditText(this);
        Button save = new Button(this);
        save.setText(selnotia.zhuanlingqian.R.string.xn_save);
        layout.addView(subjectEdit);
        layout.addView(contentEdit);
        layout.addView(save);
        setContentView(layout);
        subjectEdit.setText(getIntent().getStringExtra("subject"));
        contentEdit.setText(getIntent().getStringExtra("content"));
        save.setOnClickListener(v -> save());
    }

    void save() {
        String uid = AppConfig.getInstance().getUserId();
        ApiClient.getPostService().editPost(uid, getIntent().getStringExtra("uid"), subjectEdit.getText().toString(),
                contentEdit.getText().toString(), getIntent().getStringExtra("post_id"), getIntent().getStringExtra("audio_id"), "",
                getIntent().getLongExtra("audio_len", 0), "", "", "", getIntent().getIntExtra("post_num", 0))
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(result -> onSaved(result), e -> showToast(e.getMessage()));
    }

    void onSaved(PublicPostResult result) {
        showToast(result.getMsg());
        if (result.isRet()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
