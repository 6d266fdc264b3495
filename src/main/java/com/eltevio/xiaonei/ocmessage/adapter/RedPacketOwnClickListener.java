package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.TearRedPacketActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

/**
 * Opens a red packet that the current user received (it went into their wallet). The receiver shown is the user's own stored name.
 */
class RedPacketOwnClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    RedPacketOwnClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage) {
        this.adapter = chatMessageAdapter;
        this.message = chatMessage;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), TearRedPacketActivity.class);
        intent.putExtra("red_packete_info", message);
        // A value of 1 marks the packet as received by us (存入钱包), and 0 as received by the friend.
        intent.putExtra("send_receiver", 1);
        intent.putExtra("red_packete_receiver", UserHelper.AppConfig.getInstance().getName());
        v.getContext().startActivity(intent);
    }
}
