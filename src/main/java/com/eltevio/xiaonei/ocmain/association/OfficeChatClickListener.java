/*
 * Click handler for the header chat row, attached by NoticeTimeTask. It hides the unread badge and
 * marks stored rows for the fixed peer token as read in the local contact database. It then opens
 * FriendMsgActivity for that conversation and posts an OCMessageEvent "refresh". All fragment
 * state is reached through the task, whose fragment token may be null.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

class OfficeChatClickListener implements View.OnClickListener {
    final NoticeTimeTask task;

    OfficeChatClickListener(NoticeTimeTask noticeTimeTask) {
        this.task = noticeTimeTask;
    }

    @Override
    public void onClick(View v) {
        // The badge is hidden before any database work, so it vanishes even when there is no token
        // and nothing is marked.
        this.task.fragment.shequnNewView.setVisibility(View.GONE);
        if (this.task.fragment.token != null) {
            ArrayList<ChatMessage> list = DatabaseManager.getInstance(this.task.fragment.getHostContext()).getContactDao().queryMessages(this.task.fragment.token.getToken(), "imid_1b03b9be746d4743b20a5d02fc8");
            if (list != null && list.size() > 0) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ChatMessage chatMessage = (ChatMessage) it.next();
                    // Rows of type 8 with a null tokenA are marked using the fragment's own token
                    // in place of the missing one.
                    if (chatMessage.getMsgType() == 8) {
                        if (chatMessage.getTokenA() == null) {
                            DatabaseManager.getInstance(this.task.fragment.getHostContext()).getContactDao().markAsRead(this.task.fragment.token.getToken(), chatMessage.getTokenB(), "" + chatMessage.getMsgId());
                        }
                        Logger.debug("官方公告==" + chatMessage);
                    }
                    // Independent of the type-8 branch: every row still at read state 0 is marked
                    // with the row's own tokenA and tokenB.
                    if (chatMessage.getReadState() == 0) {
                        DatabaseManager.getInstance(this.task.fragment.getHostContext()).getContactDao().markAsRead(chatMessage.getTokenA(), chatMessage.getTokenB(), "" + chatMessage.getMsgId());
                    }
                }
            }
        }
        Intent intent = new Intent();
        // The conversation is opened even with no token; token_a is then null.
        intent.putExtra("token_a", this.task.fragment.token != null ? this.task.fragment.token.getToken() : null);
        intent.putExtra("token_b", "imid_1b03b9be746d4743b20a5d02fc8");
        intent.putExtra("uid", "1006");
        intent.putExtra("name", "社区小助手");
        intent.putExtra("tx_id", "67629745");
        intent.setClass(v.getContext(), FriendMsgActivity.class);
        v.getContext().startActivity(intent);
        // Posted after the activity starts; the fragment reacts to "refresh" by reloading its
        // message list from the database.
        EventBus.getDefault().post(new OCMessageEvent("refresh"));
    }
}
