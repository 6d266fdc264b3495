/*
 * Back-button handler for ExploreMessageActivity that only finishes the activity, closing the
 * message screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class MessageFinishClickListener implements View.OnClickListener{
  final ExploreMessageActivity activity;

  MessageFinishClickListener(ExploreMessageActivity activity){
    this.activity=activity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
