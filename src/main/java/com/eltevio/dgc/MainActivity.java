package com.eltevio.dgc;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * The home of an entered community (plainest form: the community's name that entering stored).
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(AppConfig.getInstance().getString("app_name"));
    }
}
