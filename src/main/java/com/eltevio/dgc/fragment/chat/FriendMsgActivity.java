package com.eltevio.dgc.fragment.chat;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * A conversation with one person (plainest form): the person's name and the messages of the
 * conversation (token_a, token_b) in the local message store.
 */
public class FriendMsgActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_msg);
        ((TextView) findViewById(R.id.tv_friend_msg_name)).setText(getIntent().getStringExtra("name"));
        ArrayList<String> contents = new ArrayList<>();
        for (ChatMessage message : DatabaseManager.getInstance(this).getContactDao()
                .queryMessages(getIntent().getStringExtra("token_a"), getIntent().getStringExtra("token_b"))) {
            contents.add(message.getMsgType() == 8 ? message.getNoticeTitle() : message.getContent());
        }
        ((ListView) findViewById(R.id.lv_friend_msg)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contents));
    }
}
