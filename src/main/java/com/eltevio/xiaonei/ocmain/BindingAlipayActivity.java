/*
 * Shows the user's bound Alipay account and its review status, loaded by initData through
 * AlipayInfoSubscriber. The submit button opens the binding form and the close button leaves
 * through its own listener. While the activity exists it listens for NameBox events and loads the
 * info again when one carries the value "refresh".
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.ocmain.model.NameBox;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.zhuanlingqian.R;

/**
 * The Alipay account bound for withdrawals and its review status; binding opens the form.
 */
public class BindingAlipayActivity extends BaseFragmentActivity {
    TextView nameText;
    TextView numberText;
    TextView submitButton;
    TextView tipsText;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_binding_alipay);
    }

    @Override
    protected void initViews() {
        nameText = (TextView) findViewById(R.id.tv_binding_alipay_name);
        numberText = (TextView) findViewById(R.id.tv_binding_alipay_number);
        submitButton = (TextView) findViewById(R.id.tv_binding_alipay_submit);
        tipsText = (TextView) findViewById(R.id.tv_binding_alipay_tips);
        submitButton.setOnClickListener(new BindingAlipayOpenInfoListener(this));
        findViewById(R.id.tv_binding_alipay_close).setOnClickListener(new BindingAlipayCloseListener(this));
        // Registered here and unregistered in onDestroy, before super.onDestroy runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Bound to the lifecycle, so a reply that arrives after the activity is destroyed is
        // dropped.
        ApiClient.getApiService().getAlipayInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new AlipayInfoSubscriber(this));
    }

    void showMessage(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NameBox event) {
        // Only the exact value "refresh" reloads; any other NameBox is ignored.
        if ("refresh".equals(event.getValue())) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
