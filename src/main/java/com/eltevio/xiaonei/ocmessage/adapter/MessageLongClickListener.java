/*
 * Forwards a long press on a chat message row to the ChatMessageAdapter's listener when one is
 * set. Returning true only when a listener exists consumes the press; with none, false leaves the
 * press to the view's normal long-click handling.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.view.View;

import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    MessageLongClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage) {
        this.adapter = chatMessageAdapter;
        this.message = chatMessage;
    }
    @Override
    public boolean onLongClick(View v) {
        Logger.debug("MessageFriendAdapter -> onLongClick: ------------- ");
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(message);
            return true;
        } else {
            return false;
        }
    }
}
