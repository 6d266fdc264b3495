/*
 * Opens the association member list on click. The intent is built from the fragment's attached
 * context, started through the fragment and carries no extras.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.AssociationMemberActivity;

class MemberClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    MemberClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getAttachedContext(), AssociationMemberActivity.class);
        fragment.startActivity(intent);
    }
}
