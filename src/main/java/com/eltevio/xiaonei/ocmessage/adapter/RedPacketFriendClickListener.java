package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.TearRedPacketActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

/**
 * Opens a red packet that the user sent to the friend, from inside the friend chat screen.
 */
class RedPacketFriendClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    RedPacketFriendClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage) {
        this.adapter = chatMessageAdapter;
        this.message = chatMessage;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), TearRedPacketActivity.class);
        intent.putExtra("red_packete_info", message);
        // The adapter's activity must be a FriendMsgActivity, or this cast throws. Only that
        // screen supplies the receiver name.
        intent.putExtra("red_packete_receiver", ((FriendMsgActivity) adapter.activity).getReceiver());
        // A value of 0 marks the packet as received by the other party (shown under their name), and
        // 1 as one we received.
        intent.putExtra("send_receiver", 0);
        v.getContext().startActivity(intent);
    }
}
