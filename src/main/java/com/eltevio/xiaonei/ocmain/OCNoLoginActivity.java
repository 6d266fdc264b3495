package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * The page for a visitor who is not signed in: sign in, register, or visit the website.
 */
public class OCNoLoginActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_oc_no_login);
    }

    @Override
    protected void initViews() {
        // Each button's listener holds this activity. The ids must exist in activity_oc_no_login,
        // or findViewById returns null and the call throws.
        findViewById(R.id.tv_oc_no_login_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.tv_oc_no_login_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.tv_oc_no_login_website).setOnClickListener(new WebsiteClickListener(this));
    }
}
