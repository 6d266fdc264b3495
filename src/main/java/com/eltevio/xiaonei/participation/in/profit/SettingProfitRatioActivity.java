/*
 * Lets the user enter a profit ratio and confirm it through a phone-verification dialog. Tapping
 * submit runs RatioSubmitClickListener's 0 to 100 check, which calls showRatioDialog. submitRatio
 * sends the ratio, the second profit value, name, mobile, token and captcha to updateBonusTb, and
 * SettingProfitRatioSubscriber handles the reply.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.widget.CustomDialog;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class SettingProfitRatioActivity extends BaseFragmentActivity {

    /**
     * Package-visible so that RatioSubmitClickListener can read and check the typed value.
     */
    EditText ratioInput;
    // 允许输入是否为整数
    private String integerPattern = "^(0|[1-9][0-9]*)$";
    private TextView submitButton;
    private ImageView backButton;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_setting_profit_ratio);
        // Bar tinting only from API 19; the colour follows whether the light status bar was
        // applied.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_setting_profit_ratio_back);
        backButton.setOnClickListener(new RatioBackClickListener(this));

        ratioInput = (EditText) findViewById(R.id.et_activity_setting_profit_ratio_number);

        submitButton = (TextView) findViewById(R.id.tv_activity_setting_profit_ratio_submit);
        submitButton.setOnClickListener(new RatioSubmitClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    /**
     * 验证通过，显示验证的对话框
     */
    final void showRatioDialog() {
        // RatioDialogListener fills in the dialog once its view is created. The tag identifies the
        // fragment in the support fragment manager.
        new CustomDialog().setLayoutId(R.layout.modifier_profit_ratio_item).setViewCallback(new RatioDialogListener(this)).show(getSupportFragmentManager(), "modifier_profit_ratio");
    }

    /**
     * 修改分润比例
     */
    final void submitRatio(String discount, double ratio, double profit_two, String trueName, String mobile, String token, String captcha) {
        // ratio and profit_two go out as strings through String.valueOf, so 0.3 becomes "0.3" and
        // 30 becomes "30.0". The subscription ends when the activity is destroyed.
        ApiClient.getPayService().updateBonusTb(discount, String.valueOf(ratio), String.valueOf(profit_two), trueName, mobile, token, captcha).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SettingProfitRatioSubscriber(this));
    }
}
