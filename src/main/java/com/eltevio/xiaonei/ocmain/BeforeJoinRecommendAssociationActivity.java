package com.eltevio.xiaonei.ocmain;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * The page of a community before joining it, for the community key it is handed in
 * "shequn_app_kind" (plainest form: its title and that key).
 */
public class BeforeJoinRecommendAssociationActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(getString(R.string.oc_before_join_association, getIntent().getStringExtra("shequn_app_kind")));
    }
}
