/*
 * Lets only the community boss open the community management screen, judged from the info
 * BossInfoSubscriber stored on the fragment.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.CommunityManageActivity;

class ManageClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    ManageClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // While that field is null, the click is ignored without any message.
        if (fragment.loginAutoApi != null) {
            if (fragment.loginAutoApi.is_boss) {
                Intent intent = new Intent(fragment.getAttachedContext(), CommunityManageActivity.class);
                fragment.startActivity(intent);
            } else {
                fragment.showToast("只有群老大才能进行该操作！");
            }
        }
    }
}
