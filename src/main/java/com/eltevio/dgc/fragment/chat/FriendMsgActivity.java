/*
 * Loads the stored conversation into a list shared with the adapter, then sends typed text to the
 * other person's uid and, only after the server accepts it, appends it to that list and clears the
 * input. Every value about the conversation and the person is read from the launching intent's
 * extras each time it is needed.
 */
package com.eltevio.dgc.fragment.chat;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.adapter.ChatMessageAdapter;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * A conversation with one person (uid, name): the messages of the conversation (token_a, token_b)
 * in the local message store, shown by ChatMessageAdapter, and a box that sends a message to the
 * person (sns/send_msg); a blank input sends nothing. Opened with only the person, no conversation
 * is stored yet.
 */
public class FriendMsgActivity extends BaseFragmentActivity {
    private List<ChatMessage> messages;
    private ChatMessageAdapter adapter;
    private EditText input;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_msg);
        ((TextView) findViewById(R.id.tv_friend_msg_name)).setText(getIntent().getStringExtra("name"));
        String tokenA = getIntent().getStringExtra("token_a");
        String tokenB = getIntent().getStringExtra("token_b");
        // Both tokens are needed to query the store; if either is missing the chat starts empty.
        messages = tokenA == null || tokenB == null ? new ArrayList<ChatMessage>()
                : DatabaseManager.getInstance(this).getContactDao().queryMessages(tokenA, tokenB);
        adapter = new ChatMessageAdapter(this, messages);
        ((ListView) findViewById(R.id.lv_friend_msg)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.et_friend_msg_input);
        // The text is passed untrimmed; send uses trimming only to reject blank input.
        findViewById(R.id.tv_friend_msg_send).setOnClickListener(v -> send(input.getText().toString()));
    }

    /** The person this conversation is with, as a red packet names its receiver. */
    public String getReceiver() {
        return getIntent().getStringExtra("name");
    }

    private void send(final String text) {
        // For example "   " trims to empty, so a toast asks for content and nothing is sent.
        if (text.trim().isEmpty()) {
            showToast(getString(R.string.reply_detail_need_content));
            return;
        }
        AppConfig config = AppConfig.getInstance();
        // Sends the user's own uid, the person's uid from the extras and the text, with the stored
        // position and address from AppConfig.
        ApiClient.getApiService().sendMessage(config.getUid(), getIntent().getStringExtra("uid"), text, "", 0, "",
                config.getLongitude(), config.getLatitude(), config.getAddress())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<ResultApi>() {
                    @Override
                    public void onNext(ResultApi result) {
                        // A refused send toasts the server's message and leaves the text in the
                        // input for another try.
                        if (result.isRet()) {
                            showSent(text);
                        } else {
                            Toast.makeText(FriendMsgActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure also keeps the input, showing the error's message.
                        Toast.makeText(FriendMsgActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Shows the sent message in the chat, and keeps it with the conversation when that is stored. */
    private void showSent(String text) {
        ChatMessage message = new ChatMessage();
        message.setTokenA(getIntent().getStringExtra("token_a"));
        message.setTokenB(getIntent().getStringExtra("token_b"));
        message.setUid(AppConfig.getInstance().getUid());
        message.setFriendUid(getIntent().getStringExtra("uid"));
        message.setName(AppConfig.getInstance().getUserName());
        message.setTxId(AppConfig.getInstance().getImgId());
        message.setContent(text);
        message.setMsgType(1);
        message.setType(2);
        message.setTime(System.currentTimeMillis());
        // The message id reuses the send time in milliseconds set just above.
        message.setMsgId(message.getTime());
        message.setReadState(1);
        // Without both tokens there is no stored conversation to add to, so the message is shown
        // but not saved.
        if (message.getTokenA() != null && message.getTokenB() != null) {
            DatabaseManager.getInstance(this).getContactDao().insertMessage(message.getTokenA(), message);
        }
        // messages is the adapter's own list, so adding to it and notifying shows the new row.
        messages.add(message);
        adapter.notifyDataSetChanged();
        input.setText("");
    }
}
