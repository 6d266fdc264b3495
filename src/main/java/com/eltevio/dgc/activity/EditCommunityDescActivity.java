package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * Editing the community's description (plainest form: its title).
 */
public class EditCommunityDescActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.oc_edit_community_desc);
    }
}
