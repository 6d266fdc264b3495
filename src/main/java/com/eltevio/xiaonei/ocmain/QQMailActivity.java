/*
 * Shows the mail address stored in AppConfig and opens the change flow through
 * QQMailModifyClickListener.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * The user's QQ mailbox, with the way to change it.
 */
public class QQMailActivity extends BaseFragmentActivity {
    private TextView mailText;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qq_mail);
    }

    @Override
    protected void initViews() {
        mailText = (TextView) findViewById(R.id.tv_qq_mail);
        findViewById(R.id.tv_qq_mail_modify).setOnClickListener(new QQMailModifyClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once in initViews, so an address changed on another screen
        // shows when the user comes back.
        mailText.setText(AppConfig.getInstance().getEmail());
    }
}
