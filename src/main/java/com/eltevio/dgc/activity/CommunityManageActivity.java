package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Managing the community, for its boss (plainest form: its title).
 */
public class CommunityManageActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.oc_community_manage);
    }
}
