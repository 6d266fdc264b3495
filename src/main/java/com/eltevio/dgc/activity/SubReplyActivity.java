/*
 * Shows one reply as "name：content" above a list of its sub-replies drawn by PostSubReplyAdapter.
 * The reply arrives as the serialized "lbbs_posted_reply" extra.
 */
package com.eltevio.dgc.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.lbbs.PostSubReplyAdapter;
import selnotia.zhuanlingqian.R;

/**
 * All the sub-replies of one reply ("lbbs_posted_reply"), under the reply's text.
 */
public class SubReplyActivity extends BaseFragmentActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_sub_reply);
        // The whole reply, sub-replies included, comes in the intent, and nothing is fetched here.
        LbbsPostReplyInfo reply = (LbbsPostReplyInfo) getIntent().getSerializableExtra("lbbs_posted_reply");
        ((TextView) findViewById(R.id.tv_sub_reply_content)).setText(reply.userName + "：" + reply.content);
        ((ListView) findViewById(R.id.lv_sub_reply)).setAdapter(new PostSubReplyAdapter(this, reply.subReplies));
        findViewById(R.id.iv_sub_reply_back).setOnClickListener(v -> finish());
    }
}
