/*
 * Opens PersonalActivity for the user behind a chat message when it is tapped, passing the
 * message's uid as "user_id". A missing or empty uid instead shows a toast saying the data failed
 * to load and asking for a refresh. A uid of "1006" is replaced by "10002".
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

class PersonalOpenClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    PersonalOpenClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage chatMessage) {
        this.adapter = chatMessageAdapter;
        this.message = chatMessage;
    }
    @Override
    public void onClick(View v) {
        // Null is checked before equals, so a null uid reaches the toast instead of throwing.
        if (message.getUid() == null || message.getUid().equals("")) {
            Toast.makeText(adapter.context, "数据加载存在错误，请刷新一下数据！", Toast.LENGTH_SHORT).show();
        } else {
            if ("1006".equals(message.getUid())) {
                Intent intent = new Intent();
                intent.putExtra("user_id", "10002");// 直接传10002
                intent.setClass(adapter.context, PersonalActivity.class);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("user_id", message.getUid());
                intent.setClass(adapter.context, PersonalActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
