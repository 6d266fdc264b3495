/*
 * Runs as an Rx Action0 to set up two optional rows of the message screen. The boss row is shown
 * and made clickable only for one sudid and app kind, and is hidden otherwise. The official-notice
 * row is shown only for a logged-in user who has the change_successful flag and a loaded token. In
 * that case the announcement list is fetched and stored by NoticeSyncSubscriber, and a click on
 * the row opens the notices.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;
import android.widget.RelativeLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import rx.functions.Action0;

class ExploreMessageInitAction implements Action0 {
  final ExploreMessageActivity activity;
  final RelativeLayout layout;

  ExploreMessageInitAction(ExploreMessageActivity activity, RelativeLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }

  @Override
  public void call() {
    Logger.debug("sudid==" + AppConfig.getInstance().getSudid());
    // Both conditions must hold. equals is called on the literals, so a null sudid or app kind
    // simply fails the test.
    if ("10002".equals(AppConfig.getInstance().getSudid()) && "open".equals(AppConfig.getInstance().getAppKind())) {
      layout.setVisibility(View.VISIBLE);
      layout.setOnClickListener(new BossClickListener(this));
    } else {
      layout.setVisibility(View.GONE);
    }
    //群老大官方公告

    if(AppConfig.getInstance().isLogin() && AppConfig.getInstance().getBoolean("change_successful") && activity.tokenApi != null) {
      ApiClient.getApiService().getOcAnnounceList("").compose(RxSchedulers.applySchedulers()).subscribe(new NoticeSyncSubscriber(this));
      activity.shequnNoticeLayout.setVisibility(View.VISIBLE);
      activity.shequnNoticeLayout.setOnClickListener(new OfficialNoticeClickListener(this));
    }else{
      activity.shequnNoticeLayout.setVisibility(View.GONE);
    }
  }
}
