/*
 * Click handler that ExploreMessageInitAction sets on the boss row. It starts
 * TheBiggestBossExtraActivity with the owner's activity as context and passes no extras.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.TheBiggestBossExtraActivity;

class BossClickListener implements View.OnClickListener{
  final ExploreMessageInitAction owner;

  BossClickListener(ExploreMessageInitAction owner){
    this.owner=owner;
  }
  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner.activity.getContext(), TheBiggestBossExtraActivity.class);
    owner.activity.startActivity(intent);
  }
}
