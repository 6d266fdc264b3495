package com.eltevio.dgc.fragment.chat;

import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.adapter.ChatMessageAdapter;

import selnotia.zhuanlingqian.R;

/**
 * A conversation with one person (plainest form): the person's name and the messages of the
 * conversation (token_a, token_b) in the local message store, shown by ChatMessageAdapter.
 */
public class FriendMsgActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_msg);
        ((TextView) findViewById(R.id.tv_friend_msg_name)).setText(getIntent().getStringExtra("name"));
        ((ListView) findViewById(R.id.lv_friend_msg)).setAdapter(new ChatMessageAdapter(this, DatabaseManager.getInstance(this)
                .getContactDao().queryMessages(getIntent().getStringExtra("token_a"), getIntent().getStringExtra("token_b"))));
    }

    /** The person this conversation is with, as a red packet names its receiver. */
    public String getReceiver() {
        return getIntent().getStringExtra("name");
    }
}
