package com.eltevio.dgc.personal;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.zhuanlingqian.R;

/**
 * A user's page as the post screens open it: the name they hand over ("name"), else the id
 * ("user_id").
 */
public class PersonalActivity extends BaseFragmentActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_personal);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_personal_name)).setText(name != null ? name : getIntent().getStringExtra("user_id"));
        findViewById(R.id.iv_personal_back).setOnClickListener(v -> finish());
    }
}
