package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Applying for verification (plainest form).
 */
public class ApplyForVActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.dynamic_apply_for_v);
    }
}
