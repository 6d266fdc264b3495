/*
 * Opens the community description editor from the explore screen, but only for a user whose login
 * data marks them as boss; any other user gets a toast.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.EditCommunityDescActivity;

class AssociationDescClickListener implements View.OnClickListener{
  final ExploreAssociationDescActivity activity;

  AssociationDescClickListener(ExploreAssociationDescActivity activity){
    this.activity=activity;
  }

  @Override
  public void onClick(View v) {
    // While loginApi is still null, the click does nothing and shows no toast.
    if (activity.loginApi != null) {
      if (activity.loginApi.is_boss) {
        Intent intent = new Intent(activity.getContext(), EditCommunityDescActivity.class);
        // The from_explore flag and the current association info go to the editor as extras.
        intent.putExtra("from_explore", true);
        intent.putExtra("extra_data", activity.associationInfo);
        activity.startActivity(intent);
      } else {
        activity.showToast("只有群老大才能进行该操作！");
      }
    }
  }
}
