/*
 * Shows the user's real-name verification status. The layout and bar tint are set up first.
 * initViews then finds the views, wires the back and submit buttons to listeners that receive this
 * activity, and starts a getRealName request whose result goes to RealNameCallback.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class ApproveRealNameActivity extends BaseFragmentActivity {
    private ImageView backButton;
    /**
     * These fields are package-private, so classes in this package can reach them; the listeners
     * and callback created below are handed this activity.
     */
    ImageView iconView;
    TextView nameView;
    TextView idNumberView;
    private  TextView approveStatusView;
    TextView submitView;
    TextView tipsView;
    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_approve_real_name);
        // Bar tinting is only applied on KitKat and later; older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // create status bar tint
            SystemBarTint tintManager = new SystemBarTint(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            // When applyLightStatusBar returns true, the bars take the title background colour;
            // otherwise they are black.
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.iv_activity_approve_real_name_back);
        backButton.setOnClickListener(new FinishClickListener(this));
        iconView = (ImageView)findViewById(R.id.iv_activity_approve_real_name);
        nameView = (TextView)findViewById(R.id.tv_activity_approve_real_name_name);
        idNumberView = (TextView)findViewById(R.id.tv_activity_approve_real_name_id_number);
        approveStatusView = (TextView)findViewById(R.id.tv_activity_approve_real_name);
        submitView = (TextView)findViewById(R.id.tv_activity_approve_real_name_handle);
        tipsView = (TextView)findViewById(R.id.tv_activity_approve_real_name_tips);
        submitView.setOnClickListener(new ApproveRealNameClickListener(this));
        // Called last, so every view field is assigned before the request starts.
        loadApproveStatus();
    }

    @Override
    protected void initData() {

    }

    private void loadApproveStatus(){
        ApiClient.getApiService()
                .getRealName()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new RealNameCallback(this));
    }
}
