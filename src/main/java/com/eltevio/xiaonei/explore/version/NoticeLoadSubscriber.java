/*
 * Stores the official announcements for ExploreMessageActivity in the local chat database and then
 * asks the activity to refresh its notice row. Each announcement becomes an unread ChatMessage of
 * type 8, tied to the current token, a fixed peer uid and a fixed peer token. A no-data reply
 * hides the time and badge views and then runs the same refresh.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import rx.Subscriber;

class NoticeLoadSubscriber extends Subscriber{
  final ExploreMessageActivity activity;

  NoticeLoadSubscriber(ExploreMessageActivity activity){
    this.activity=activity;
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
    activity.showToast(throwable.getMessage());
  }

  public void handleNotices(OCShequnNoticeApi api){
    if (!api.isRet()) {
      if ("没有数据".equals(api.msg)) {
        activity.ocTimeView.setVisibility(View.GONE);
        activity.ocNewView.setVisibility(View.GONE);
        activity.updateShequnNotice();
      } else {
        activity.showToast(api.msg);
      }
    } else {
      // An empty list skips the inserts but still triggers updateShequnNotice below.
      if (api != null && api.getList().size() > 0 ) {
        //数据库插入数据
        for (int i =0 ;i<api.getList().size();i++){
          ChatMessage chatMessage = new ChatMessage();
          // tokenApi must be loaded here, because its token fills tokenA and is also passed to
          // insertMessage.
          chatMessage.setTokenA(activity.tokenApi.getToken());
          chatMessage.setUid(AppConfig.getInstance().getUid());
          chatMessage.setFriendUid("1006");
          chatMessage.setTokenB("imid_1b03b9be746d4743b20a5d02fc8");
          // The message id is the negated creation time in seconds; for example, a create time of
          // 120 gives id -120. Parsing it through a string means the value must fit in an int.
          chatMessage.setMsgId(-Integer.parseInt(""+api.getList().get(i).getCreate_time_i()));
          chatMessage.setAppTag("selnotia_" + AppConfig.getInstance().getAppKind());
          chatMessage.setNoticeContent(api.getList().get(i).getContent());
          // The creation time arrives in seconds and is stored in milliseconds, so 120 becomes
          // 120000.
          chatMessage.setTime(api.getList().get(i).getCreate_time_i()*1000L);
          chatMessage.setImgId(api.getList().get(i).getImg_id());
          chatMessage.setPostId(api.getList().get(i).getPost_id());
          chatMessage.setNoticeTitle(api.getList().get(i).getTitle());
          chatMessage.setMsgType(8);
          chatMessage.setStatus(2);
          // Read state 0 marks the row unread. The notice click handlers later look for this value
          // when they mark messages read.
          chatMessage.setReadState(0);
          DatabaseManager.getInstance(activity.getContext()).getContactDao().insertMessage(activity.tokenApi.getToken(), chatMessage);
        }
      }
      activity.updateShequnNotice();
    }
  }
}
