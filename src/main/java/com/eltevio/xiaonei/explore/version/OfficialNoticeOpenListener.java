/*
 * Follows the same flow as the official-notice row handler, but is bound directly to
 * ExploreMessageActivity. It clears the badge, marks the official conversation's stored messages
 * read, opens FriendMsgActivity for that peer, and then posts a refresh event.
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

class OfficialNoticeOpenListener implements View.OnClickListener{
  final ExploreMessageActivity activity;

  OfficialNoticeOpenListener(ExploreMessageActivity activity){
    this.activity=activity;
  }
  @Override
  public void onClick(View v) {
    activity.ocNewView.setVisibility(View.GONE);
    if (activity.tokenApi != null) {
      // The query pairs the current token with the fixed peer token under which the notices are
      // inserted.
      ArrayList<ChatMessage> list = DatabaseManager.getInstance(activity.getContext()).getContactDao().queryMessages(activity.tokenApi.getToken(), "imid_1b03b9be746d4743b20a5d02fc8");
      if (list != null && list.size() > 0) {
        for (ChatMessage info : list) {
          if (info.getMsgType() == 8) {
            // A row without a tokenA cannot be found by its own tokens, so the current token is
            // used in its place.
            if (info.getTokenA() == null) {
              DatabaseManager.getInstance(activity.getContext()).getContactDao().markAsRead(activity.tokenApi.getToken(), info.getTokenB(), "" + info.getMsgId());
            }
            Logger.debug("官方公告==" + info);
          }
          // Unread rows of any type are marked with their own tokens, and the message id is passed
          // as a string.
          if (info.getReadState() == 0) {
            DatabaseManager.getInstance(activity.getContext()).getContactDao().markAsRead(info.getTokenA(), info.getTokenB(), "" + info.getMsgId());
          }
        }
      }
    }
    Intent friendMsgIntent = new Intent();
    // This runs even when tokenApi was null above.
    friendMsgIntent.putExtra("token_a", activity.tokenApi != null ? activity.tokenApi.getToken() : null);
    friendMsgIntent.putExtra("token_b", "imid_1b03b9be746d4743b20a5d02fc8");
    friendMsgIntent.putExtra("uid", "1006");
    friendMsgIntent.putExtra("name", "群老大官方");
    friendMsgIntent.putExtra("tx_id", "67629745");
    friendMsgIntent.setClass(v.getContext(), FriendMsgActivity.class);
    v.getContext().startActivity(friendMsgIntent);
    // The refresh event is posted after startActivity returns, and that call only queues the
    // launch.
    EventBus.getDefault().post(new OCMessageEvent("refresh"));
  }
}
