/*
 * Updates the community notice row of ExploreMessageActivity from a notice summary. The unread
 * count decides whether the badge and time are shown. When they are shown, the newest entry's
 * title and formatted time fill the row. Each successful reply is also cached as JSON in AppConfig
 * under the activity's notice key.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.util.TimeUtils;
import rx.Subscriber;

class ShequnNoticeSubscriber extends Subscriber {
  final ExploreMessageActivity activity;

  ShequnNoticeSubscriber(ExploreMessageActivity activity){
    this.activity=activity;
  }
  @Override
  public void onNext(Object o) {
    showUnreadNotice((ShequnNoticeApi)o);
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable throwable) {
    activity.showToast(throwable.getMessage());

  }

  public void showUnreadNotice(ShequnNoticeApi api){
    if (!api.isRet()) {
      if ("没有数据".equals(api.msg)) {
        activity.shequnNewView.setVisibility(View.GONE);
        activity.shequnTimeView.setVisibility(View.GONE);
      } else {
        activity.showToast(api.msg);
      }
    } else {
      // A zero count hides the badge and time but leaves the message text as it was.
      if (api.getUnread_num() == 0) {
        activity.shequnNewView.setVisibility(View.GONE);
        activity.shequnTimeView.setVisibility(View.GONE);
      } else {
        activity.shequnNewView.setVisibility(View.VISIBLE);
        activity.shequnTimeView.setVisibility(View.VISIBLE);
        // A non-zero unread count assumes the list has at least one entry, and only the first
        // entry is shown.
        String title = api.getList().get(0).getTitle();
        activity.shequnMsgView.setText(title);
        // The creation time is in seconds, so it is scaled to milliseconds before formatting: 60
        // becomes 60000.
        activity.shequnTimeView.setText(TimeUtils.formatTime(api.getList().get(0).getCreate_time_i() * 1000L));
      }
      //保存最新的群公告到本地
      String json = new Gson().toJson(api);
      // The cache is written even when the unread count is zero, so the stored copy follows the
      // last successful reply.
      AppConfig.getInstance().putValue(ExploreMessageActivity.shequnNoticeKey, json);

    }

  }
}
