package com.eltevio.xiaonei.ocmain;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Choosing the kind of a new community (plainest form: its title).
 */
public class ChoiceShequnPropertyActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.oc_choice_shequn_property);
    }
}
