/*
 * Fills an editable field with the current name from AppConfig and sends the trimmed text through
 * saveName; the clear and save rows each get a listener built with this activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import selnotia.zhuanlingqian.R;

/**
 * Changes the user's name; an empty name is refused.
 */
public class SettingNameActivity extends BaseFragmentActivity {
    /** The name field (the helpers know it by this name). */
    EditText initViews;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_name);
    }

    @Override
    protected void initViews() {
        initViews = (EditText) findViewById(R.id.et_setting_name);
        initViews.setText(AppConfig.getInstance().getUserName());
        findViewById(R.id.tv_setting_name_clear).setOnClickListener(new ClearNameListener(this));
        findViewById(R.id.tv_setting_name_save).setOnClickListener(new SettingNameSaveListener(this));
    }

    /**
     * Does no check of its own: it sends the text trimmed, e.g. "  abc " as "abc", as the third
     * argument with the other three null, and gives the dialog to ModifyNameSubscriber.
     */
    final void saveName() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show(getString(R.string.oc_modifier_userInfo));
        ApiClient.getApiService().modifyOcUser(null, null, initViews.getText().toString().trim(), null)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ModifyNameSubscriber(this, loadingDialog));
    }
}
