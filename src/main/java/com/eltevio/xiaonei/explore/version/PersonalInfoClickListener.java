/*
 * Follow-button handler that passes the activity's current userId and attention button to
 * followUser, reading both at click time rather than when the listener is built.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener{

  final ExplorePersonalInfoActivity activity;
  PersonalInfoClickListener(ExplorePersonalInfoActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.followUser(activity.userId, activity.attentionButton);
  }
}
