/*
 * Lets the user view and change a domain binding. initView wires the back, clear, submit and teach
 * buttons to their listener classes, then calls bindDomain with an empty value and action "get".
 * bindDomain sends the app kind, value and action to getDomain and passes the reply to
 * BindDomainSubscriber. The subscriber is also given the action, so the one subscriber class
 * serves each kind of request.
 */
package com.eltevio.xiaonei.ocmessage;

import android.graphics.Paint;
import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

public class BinderDomainActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private TextView submitButton;
    private TextView clearButton;
    private TextView teachButton;
    /**
     * Package-visible so the listener classes in this package can read the typed name.
     */
    EditText nameInput;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_binder_domain);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }
    @Override
    protected void initView() {
        backButton= (ImageView) findViewById(R.id.iv_binder_domain_back);
        backButton.setOnClickListener(new BinderBackClickListener(this));
        nameInput= (EditText) findViewById(R.id.et_binder_domain_name);
        submitButton= (TextView) findViewById(R.id.tv_binder_domain_submit);
        clearButton= (TextView) findViewById(R.id.tv_binder_domain_clear);
        teachButton= (TextView) findViewById(R.id.tv_binder_domain_teach);
        // setFlags replaces the paint's whole flag set, so underline becomes the only flag on this
        // text.
        teachButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线

        clearButton.setOnClickListener(new BinderClearClickListener(this));
        submitButton.setOnClickListener(new BinderSubmitClickListener(this));
        teachButton.setOnClickListener(new BinderTeachClickListener(this));
        // The first request is sent here, after all views are found and wired, rather than in
        // initData, which stays empty.
        bindDomain("","get");
    }
    @Override
    protected void initData() {

    }
    void bindDomain(String value,final String action) {
        ApiClient.getApiService().getDomain(
                UserHelper.AppConfig.getInstance().getAppKind(),
                value,
                action)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new BindDomainSubscriber(this,action));
    }
}
