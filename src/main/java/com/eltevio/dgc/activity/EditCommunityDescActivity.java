/*
 * Edits a community's description in one of two modes, chosen by the from_explore extra. In
 * explore mode, the community comes in extra_data; save sends its logo and name with the new text
 * to saveAppInfo, and success posts app_desc_successful before closing. Otherwise, extra_data is
 * the text itself, and save only returns the trimmed text as the result for the caller to store.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * Editing the community's description. From the explore app ("from_explore", the community in
 * "extra_data") it is saved here and the description screen told ("app_desc_successful"); else the
 * text comes in "extra_data" and goes back as the result, which the caller saves.
 */
public class EditCommunityDescActivity extends BaseFragmentActivity {
    private EditText descEdit;
    /**
     * Set only in explore mode; save tells the two modes apart by whether it is null.
     */
    private RecommendShequnMoreInfoApi community;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_edit_community_desc);
        descEdit = (EditText) findViewById(R.id.et_edit_community_desc);
        if (getIntent().getBooleanExtra("from_explore", false)) {
            community = getIntent().getParcelableExtra("extra_data");
            // In this mode the extra must be present, because its description is read at once.
            descEdit.setText(community.getApp_desc());
        } else {
            descEdit.setText(getIntent().getStringExtra("extra_data"));
        }
        // The text is trimmed before either mode sees it.
        findViewById(R.id.tv_edit_community_desc_save).setOnClickListener(v -> save(descEdit.getText().toString().trim()));
    }

    private void save(String desc) {
        if (community == null) {
            setResult(RESULT_OK, new Intent().putExtra("extra_data", desc));
            finish();
            return;
        }
        AppConfig config = AppConfig.getInstance();
        ApiClient.getApiService().saveAppInfo(config.getAppKind(), config.getDeviceId(), config.getUid(), community.getApp_logo(), community.getApp_name(), desc)
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new Subscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi result) {
                        showToast(result.getMsg());
                        // The server's message is shown either way; only success notifies
                        // listeners and closes, so after a failure the text stays for another try.
                        if (result.isRet()) {
                            EventBus.getDefault().post("app_desc_successful");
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
}
