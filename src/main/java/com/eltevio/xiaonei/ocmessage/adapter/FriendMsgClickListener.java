/*
 * Opens the chat for a tapped conversation row after clearing its unread state. It hides the row's
 * unread badge, then reads the stored messages for the conversation's token pair and marks each
 * unread one as read. It starts FriendMsgActivity with the tokens and peer details as extras, then
 * posts an OCMessageEvent "refresh" on the default EventBus. A null message makes the tap do
 * nothing.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友消息
 */
class FriendMsgClickListener implements View.OnClickListener {
    final ConversationAdapter adapter;
    final ChatMessage message;
    /**
     * The holder for the row bound when this listener was built; only its unread badge is touched.
     */
    final ConversationAdapter.ConversationViewHolder holder;

    FriendMsgClickListener(ConversationAdapter adapter, ChatMessage message, ConversationAdapter.ConversationViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (message != null) {
            holder.unreadCount.setVisibility(View.GONE);
            ArrayList<ChatMessage> list = DatabaseManager.getInstance(adapter.context).getContactDao()
                    .queryMessages(message.getTokenA(), message.getTokenB());
            // A null or empty query result skips marking and still opens the chat.
            if (list != null && list.size() > 0) {
                for (ChatMessage msg : list) {
                    // 未读消息标记为已读
                    if (msg.getReadState() == 0) {
                        // Issues one update per unread message, keyed by that message's tokens and
                        // its id turned into a String by concatenation. Five unread messages mean
                        // five separate calls.
                        DatabaseManager.getInstance(adapter.context).getContactDao()
                                .markAsRead(msg.getTokenA(), msg.getTokenB(), "" + msg.getMsgId());
                    }
                }
            }
            Intent intent = new Intent();
            // Always set to true by this listener.
            intent.putExtra("is_from_boss", true);
            intent.putExtra("token_a", message.getTokenA());
            intent.putExtra("token_b", message.getTokenB());

            intent.putExtra("uid", message.getUid());
            intent.putExtra("name", message.getName());
            intent.putExtra("tx_id", message.getTxId());
            // Uses the tapped view's context to start the chat screen.
            intent.setClass(v.getContext(), FriendMsgActivity.class);
            v.getContext().startActivity(intent);
            // Posted right after startActivity returns. Because the launch is asynchronous,
            // subscribers may handle the refresh before the chat screen appears.
            EventBus.getDefault().post(new OCMessageEvent("refresh"));
        }
    }
}
