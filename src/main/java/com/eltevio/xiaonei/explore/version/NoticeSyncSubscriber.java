/*
 * Handles the announcement list fetched by ExploreMessageInitAction and reaches the message screen
 * through that owner. On success, the notices are written one by one into the chat database as
 * unread type-8 messages from a fixed peer, and then the activity's notice row is refreshed. A
 * no-data reply hides the time and badge views and also refreshes. Other failures and errors are
 * shown as toasts.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import rx.Subscriber;

class NoticeSyncSubscriber extends Subscriber{
  final ExploreMessageInitAction owner;

  NoticeSyncSubscriber(ExploreMessageInitAction owner){
    this.owner=owner;
  }

  @Override
  public void onNext(Object o) {
    handleNotices((OCShequnNoticeApi)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable throwable) {
    owner.activity.showToast(throwable.getMessage());
  }

  public void handleNotices(OCShequnNoticeApi api){
    if (!api.isRet()) {
      if ("没有数据".equals(api.msg)) {
        owner.activity.ocTimeView.setVisibility(View.GONE);
        owner.activity.ocNewView.setVisibility(View.GONE);
        owner.activity.updateShequnNotice();
      } else {
        owner.activity.showToast(api.msg);
      }
    } else {
      // An empty list skips the loop, but the refresh below still runs.
      if (api != null && api.getList().size() > 0 ) {
        //数据库插入数据
        for (int i =0 ;i<api.getList().size();i++){
          ChatMessage chatMessage = new ChatMessage();
          // This needs owner.activity.tokenApi to be non-null; ExploreMessageInitAction subscribes
          // only after checking that it is.
          chatMessage.setTokenA(owner.activity.tokenApi.getToken());
          chatMessage.setUid(AppConfig.getInstance().getUid());
          chatMessage.setFriendUid("1006");
          chatMessage.setTokenB("imid_1b03b9be746d4743b20a5d02fc8");
          // Negating the creation time gives each notice an id below zero, such as -300 for a time
          // of 300 seconds. Two notices created in the same second get the same id.
          chatMessage.setMsgId(-Integer.parseInt(""+api.getList().get(i).getCreate_time_i()));
          chatMessage.setAppTag("selnotia_" + AppConfig.getInstance().getAppKind());
          chatMessage.setNoticeContent(api.getList().get(i).getContent());
          // The multiply by a long turns seconds into milliseconds without int overflow, so 300
          // becomes 300000.
          chatMessage.setTime(api.getList().get(i).getCreate_time_i()*1000L);
          chatMessage.setImgId(api.getList().get(i).getImg_id());
          chatMessage.setPostId(api.getList().get(i).getPost_id());
          chatMessage.setNoticeTitle(api.getList().get(i).getTitle());
          chatMessage.setMsgType(8);
          chatMessage.setStatus(2);
          chatMessage.setReadState(0);
          DatabaseManager.getInstance(owner.activity.getContext()).getContactDao().insertMessage(owner.activity.tokenApi.getToken(), chatMessage);
        }
      }
      owner.activity.updateShequnNotice();
    }
  }
}
