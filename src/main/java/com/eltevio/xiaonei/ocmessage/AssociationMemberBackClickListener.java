/*
 * Finishes the member list activity it holds on any click.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

/**
 * The member list's back button closes it.
 */
class AssociationMemberBackClickListener implements View.OnClickListener {
    final AssociationMemberActivity activity;

    AssociationMemberBackClickListener(AssociationMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
