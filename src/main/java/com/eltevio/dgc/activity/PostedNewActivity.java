package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Publishing a post in a channel (plainest form: the title of the channel it was handed in "pindao_info").
 */
public class PostedNewActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        Channel channel = (Channel) getIntent().getSerializableExtra("pindao_info");
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(channel == null ? "" : channel.getTitle());
    }
}
