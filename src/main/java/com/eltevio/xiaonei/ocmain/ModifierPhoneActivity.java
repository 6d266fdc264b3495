/*
 * Reads the phone number from AppConfig once, when the views are built, so a change made elsewhere
 * shows only after the screen is reopened. Taps on the change button go to
 * ModifyPhoneClickListener.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * The user's phone number; changing it is not offered yet.
 */
public class ModifierPhoneActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modifier_phone);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_modifier_phone)).setText(AppConfig.getInstance().getPhone());
        findViewById(R.id.tv_modifier_phone_change).setOnClickListener(new ModifyPhoneClickListener(this));
    }
}
