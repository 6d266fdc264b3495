/*
 * Back-button handler that finishes ExploreOperationTagActivity, closing the tag screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class TagFinishClickListener implements View.OnClickListener{
  final ExploreOperationTagActivity activity;

  TagFinishClickListener(ExploreOperationTagActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
