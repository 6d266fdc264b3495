/*
 * Runs on its own thread after a conversation is opened. It loads the conversation's messages from
 * the contact DAO using the clicked message's two tokens and passes each message's status, as a
 * string, to updateStatus. Afterwards it posts a "refresh" OCMessageEvent. A null or empty result
 * posts no event.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class MessageRefreshRunnable implements Runnable {
    final MessageItemClickListener parent;
    MessageRefreshRunnable(MessageItemClickListener messageItemClickListener) {
        this.parent = messageItemClickListener;
    }
    @Override
    public void run() {
        ArrayList<ChatMessage> msg = DatabaseManager.getInstance(parent.adapter.context).getContactDao().queryMessages(parent.message.getTokenA(), parent.message.getTokenB());
        if (msg != null && msg.size() > 0) {
            for (ChatMessage chatMessage : msg) {
                DatabaseManager.getInstance(parent.adapter.context).getContactDao().updateStatus(chatMessage.getTokenA(), chatMessage.getTokenB(), (chatMessage.getStatus()) + "");
            }
            EventBus.getDefault().post(new OCMessageEvent("refresh"));
        }
    }
}
