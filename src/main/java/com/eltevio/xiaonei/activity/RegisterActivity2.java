package com.eltevio.xiaonei.activity;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Completing the registration of an account that has a key but no user id (plainest form: its
 * title).
 */
public class RegisterActivity2 extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.oc_register_title);
    }
}
