/*
 * Click handler that finishes ExplorePersonalInfoActivity, closing the personal info screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

class PersonalInfoFinishListener implements View.OnClickListener{
  final ExplorePersonalInfoActivity activity;

  PersonalInfoFinishListener(ExplorePersonalInfoActivity activity){
    this.activity=activity;
  }
  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
