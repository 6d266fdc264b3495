/*
 * Opens the community notice list and hides the new-notice badge first, so the badge is gone when
 * the user comes back.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;

class NoticeListClickListener implements View.OnClickListener{
  final ExploreMessageActivity activity;

  NoticeListClickListener(ExploreMessageActivity activity){
    this.activity=activity;
  }
  @Override
  public void onClick(View v) {
    // The badge is only hidden on screen; nothing here records the notices as read.
    activity.shequnNewView.setVisibility(View.GONE);
    Intent intent = new Intent(activity.getContext(), ShequnNoticeListActivity.class);
    activity.startActivity(intent);
  }
}
