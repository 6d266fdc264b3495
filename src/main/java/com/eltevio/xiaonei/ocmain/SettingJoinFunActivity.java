/*
 * Keeps the join mode in openEnabled and sends it with saveShequnType whenever back is pressed.
 * The starting mode comes from the shequn_type extra, by running the matching row listener once in
 * initViews, and submit maps openEnabled to the type sent.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.ImageView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import selnotia.zhuanlingqian.R;

/**
 * How people join the community: open to all ("2") or by invite code ("4"); it is saved on the
 * way back.
 */
public class SettingJoinFunActivity extends BaseFragmentActivity {
    /** The "open" mark. */
    ImageView initViews;
    /** The "invite code" mark. */
    ImageView initData;
    View hintView;
    /**
     * True sends "2" and false sends "4"; it is false until something sets it.
     */
    boolean openEnabled;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_join_fun);
    }

    @Override
    protected void initViews() {
        initViews = (ImageView) findViewById(R.id.iv_activity_join_fun_open);
        initData = (ImageView) findViewById(R.id.iv_activity_join_fun_code);
        hintView = findViewById(R.id.tv_activity_join_fun_hint);
        findViewById(R.id.iv_activity_join_fun_back).setOnClickListener(new SettingJoinFunBackListener(this));
        findViewById(R.id.rl_activity_join_fun_open).setOnClickListener(new JoinFunSelectListener(this));
        findViewById(R.id.rl_activity_join_fun_code).setOnClickListener(new JoinFunNoSelectListener(this));
        // Only "4" starts on the invite code; any other value, or no extra, starts open. The
        // listener runs with a null view, since nothing was tapped.
        if ("4".equals(getIntent().getStringExtra("shequn_type"))) {
            new JoinFunNoSelectListener(this).onClick(null);
        } else {
            new JoinFunSelectListener(this).onClick(null);
        }
    }

    final void submit() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show(getString(R.string.oc_loading));
        // Not composed with bindToLifecycle, unlike the other requests on these screens.
        ApiClient.getApiService().saveShequnType(openEnabled ? "2" : "4").compose(RxSchedulers.applySchedulers())
                .subscribe(new JoinFunSubscriber(this, dialog));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself; each press sends the
        // request again and opens another dialog.
        submit();
    }
}
