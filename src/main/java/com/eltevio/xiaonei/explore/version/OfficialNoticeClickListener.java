/*
 * Opens the chat with the official notice sender from the notice row that ExploreMessageInitAction
 * set up. Before starting FriendMsgActivity, it marks the stored messages of that conversation as
 * read so the unread counts drop. After the launch it posts a refresh event on the default
 * EventBus so subscribers can reload message state.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class OfficialNoticeClickListener implements View.OnClickListener{
  final ExploreMessageInitAction owner;

  OfficialNoticeClickListener(ExploreMessageInitAction owner){
    this.owner=owner;
  }

  @Override
  public void onClick(View v) {
    // The badge is hidden at once, even when no token is loaded and nothing gets marked.
    owner.activity.ocNewView.setVisibility(View.GONE);
    if (owner.activity.tokenApi != null) {
      ArrayList<ChatMessage> list = DatabaseManager.getInstance(owner.activity.getContext()).getContactDao().queryMessages(owner.activity.tokenApi.getToken(), "imid_1b03b9be746d4743b20a5d02fc8");
      if (list != null && list.size() > 0) {
        for (ChatMessage info : list) {
          if (info.getMsgType() == 8) {
            // Type-8 rows with no tokenA are marked using the current token instead of the row's
            // own.
            if (info.getTokenA() == null) {
              DatabaseManager.getInstance(owner.activity.getContext()).getContactDao().markAsRead(owner.activity.tokenApi.getToken(), info.getTokenB(), "" + info.getMsgId());
            }
            Logger.debug("官方公告==" + info);
          }
          // Every unread row of any type is then marked with its own tokens, so a type-8 row may
          // be marked twice.
          if (info.getReadState() == 0) {
            DatabaseManager.getInstance(owner.activity.getContext()).getContactDao().markAsRead(info.getTokenA(), info.getTokenB(), "" + info.getMsgId());
          }
        }
      }
    }
    Intent friendMsgIntent = new Intent();
    // tokenApi may not be loaded yet here, in which case token_a is passed as null.
    friendMsgIntent.putExtra("token_a", owner.activity.tokenApi != null ? owner.activity.tokenApi.getToken() : null);
    // This peer token is the same one used when notices are stored, so the opened chat shows those
    // rows.
    friendMsgIntent.putExtra("token_b", "imid_1b03b9be746d4743b20a5d02fc8");
    friendMsgIntent.putExtra("uid", "1006");
    friendMsgIntent.putExtra("name", "群老大官方");
    friendMsgIntent.putExtra("tx_id", "67629745");
    friendMsgIntent.setClass(v.getContext(), FriendMsgActivity.class);
    v.getContext().startActivity(friendMsgIntent);
    EventBus.getDefault().post(new OCMessageEvent("refresh"));
  }
}
