/*
 * Click handler for the add button that only calls the activity's showAddTagDialog.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class TagAddClickListener implements View.OnClickListener{
  final ExploreOperationTagActivity activity;

  TagAddClickListener(ExploreOperationTagActivity activity){
    this.activity=activity;
  }
  @Override
  public void onClick(View v) {
    activity.showAddTagDialog();
  }
}
