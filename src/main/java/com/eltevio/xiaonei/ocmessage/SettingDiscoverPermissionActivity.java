/*
 * Lets the user pick one of three publish-permission options shown as image toggles and sends the
 * choice with setPublishPermissions. functionStatus holds the choice as a number, and functionType
 * is passed through unchanged from the intent; both go to the server on submit. The intent's
 * starting status selects the matching image, and each click keeps the images and functionStatus
 * in step.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class SettingDiscoverPermissionActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView allButton, gButton, gvButton;
    private TextView submitView;

    /**
     * functionStatus is 1 for the all button, 2 for gv and 3 for g; it is 0 when the intent gave
     * none and nothing has been clicked.
     */
    private int functionStatus, functionType;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_discover_permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏
            tintManager.setNavigationBarTintEnabled(true);

            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // Both default to 0 when the extra is missing; a status of 0 or any value outside 1 to 3
        // leaves the layout's initial images as they are.
        functionStatus = getIntent().getIntExtra("function_status", 0);
        functionType = getIntent().getIntExtra("function_type", 0);

        backButton = (ImageView) findViewById(R.id.iv_activity_setting_discover_permission_back);
        backButton.setOnClickListener(new DiscoverPermissionCloseListener(this));

        allButton = (ImageView) findViewById(R.id.iv_activity_setting_discover_permission_all);
        gButton = (ImageView) findViewById(R.id.iv_activity_setting_discover_permission_g);
        gvButton = (ImageView) findViewById(R.id.iv_activity_setting_discover_permission_gv);
        submitView = (TextView) findViewById(R.id.tv_activity_setting_discover_permission_submit);

        allButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        gvButton.setOnClickListener(this);
        submitView.setOnClickListener(this);

        // Uses the same status-to-image mapping as onClick, so the screen opens showing the stored
        // status.
        if (functionStatus != 0) {
            switch (functionStatus) {
                case 1:
                    allButton.setImageResource(R.drawable.select);
                    gButton.setImageResource(R.drawable.no_select);
                    gvButton.setImageResource(R.drawable.no_select);
                    break;
                case 2:
                    allButton.setImageResource(R.drawable.no_select);
                    gButton.setImageResource(R.drawable.no_select);
                    gvButton.setImageResource(R.drawable.select);
                    break;
                case 3:
                    allButton.setImageResource(R.drawable.no_select);
                    gButton.setImageResource(R.drawable.select);
                    gvButton.setImageResource(R.drawable.no_select);
                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Option clicks change only local state; nothing is sent until submit, which sends whatever
     * functionStatus holds, including 0 if no option was ever picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_setting_discover_permission_all:
                allButton.setImageResource(R.drawable.select);
                gButton.setImageResource(R.drawable.no_select);
                gvButton.setImageResource(R.drawable.no_select);
                functionStatus = 1;
                break;
            case R.id.iv_activity_setting_discover_permission_g:
                allButton.setImageResource(R.drawable.no_select);
                gButton.setImageResource(R.drawable.select);
                gvButton.setImageResource(R.drawable.no_select);
                functionStatus = 3;
                break;
            case R.id.iv_activity_setting_discover_permission_gv:
                allButton.setImageResource(R.drawable.no_select);
                gButton.setImageResource(R.drawable.no_select);
                gvButton.setImageResource(R.drawable.select);
                functionStatus = 2;
                break;
            case R.id.tv_activity_setting_discover_permission_submit:
                setPermission(functionType, functionStatus);
                break;
        }
    }

    /**
     * A new LoadingDialog is created for each submit and passed with this activity to
     * DiscoverPermissionSubscriber; the request is composed with bindToLifecycle.
     */
    private void setPermission(int type, int status) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show("正在设置中...");

        ApiClient.getApiService()
                .setPublishPermissions(type, status)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DiscoverPermissionSubscriber(this, loadingDialog));
    }
}
