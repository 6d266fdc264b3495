/*
 * Click handler that calls the personal info activity's openMsg method and passes nothing from the
 * clicked view.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class PersonalInfoActionListener implements View.OnClickListener{
  final ExplorePersonalInfoActivity activity;
  PersonalInfoActionListener(ExplorePersonalInfoActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    activity.openMsg();
  }
}
