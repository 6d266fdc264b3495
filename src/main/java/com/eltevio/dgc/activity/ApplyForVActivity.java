/*
 * Collects the applicant's seven text fields and one identity photo, then submits them in one
 * request. Tapping the photo entry opens the photo picker. The chosen photo is uploaded through
 * UploadPicPresenter, whose success callback stores the image id. submit sends nothing until every
 * field is filled and that id exists, and a successful answer closes the screen.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.mvp.view.UploadView;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.config.AppConfig;

import java.util.Collections;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Applying for verification (蓝V个人认证): the applicant's details and an identity photo, sent
 * through app/user_auth_apply. Its callers hand it nothing.
 */
public class ApplyForVActivity extends BaseFragmentActivity implements UploadView {

    /**
     * Every id here must be non-empty for submit to go on; the same ids are then read one by one
     * to build the request.
     */
    private static final int[] FIELDS = {R.id.et_real_name, R.id.et_phone, R.id.et_id_number, R.id.et_industry,
            R.id.et_organization, R.id.et_job, R.id.et_auth_name};

    /**
     * Null until an upload succeeds; a later upload replaces it.
     */
    private String identityImgId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_apply_for_v);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Request code 2 ties the picker's answer to onActivityResult.
        findViewById(R.id.tv_identity_pic).setOnClickListener(v -> startActivityForResult(new Intent(this, AddPhotosActivity.class)
                .putExtra("have_add_image_count", 0).putExtra("can_add_image_count", 1), 2));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 with a non-null intent is handled here; any other answer is ignored.
        if (requestCode == 2 && resultCode == 99 && data != null) {
            List<PhotoItem> items = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
            if (items != null && items.size() > 0) {
                // Only the first chosen photo is uploaded; the other arguments go to the presenter
                // as they stand.
                new UploadPicPresenter(this, this).upload(items.get(0).getPath(), "apply_v_identity", true, 0, false);
            }
        }
    }

    @Override
    public void onUploadSuccess(String id, String path) {
        identityImgId = id;
        ((TextView) findViewById(R.id.tv_identity_pic)).setText(R.string.apply_v_identity_uploaded);
    }

    @Override
    public void onUploadFailed(String path, String reason) {
        showToast(reason);
    }

    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    final void submit() {
        for (int id : FIELDS) {
            if (TextUtils.isEmpty(field(id))) {
                showToast(getString(R.string.apply_v_fill_all));
                return;
            }
        }
        // Checked after the fields, so if both are missing the user is told about the fields
        // first.
        if (identityImgId == null) {
            showToast(getString(R.string.apply_v_need_identity));
            return;
        }
        // The identity id is sent twice: as its own argument and as a one-item list.
        ApiClient.getApiService().applyUserAuth(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                field(R.id.et_real_name), field(R.id.et_phone), field(R.id.et_id_number), field(R.id.et_industry),
                field(R.id.et_organization), field(R.id.et_job), field(R.id.et_auth_name), identityImgId,
                Collections.singletonList(identityImgId))
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // On failure the server's message is shown and the screen stays open, so the
                    // user can correct the details and submit again.
                    showToast(result.isRet() ? getString(R.string.apply_v_submitted) : result.getMsg());
                    if (result.isRet()) {
                        finish();
                    }
                }, error -> showToast(error.getMessage()));
    }
}
