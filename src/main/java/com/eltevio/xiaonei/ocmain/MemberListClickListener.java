/*
 * Click handler that opens the member list screen from the detail activity. It passes no extras
 * and does not check the login result or owner status first.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.AssociationMemberActivity;

/**
 * 成员列表
 */
class MemberListClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    MemberListClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AssociationMemberActivity.class));
    }
}
