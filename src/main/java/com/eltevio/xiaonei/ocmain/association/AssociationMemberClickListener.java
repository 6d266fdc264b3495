package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.AssociationMemberActivity;

/**
 * The members button on the message tab opens the community's member list.
 */
class AssociationMemberClickListener implements View.OnClickListener {
    final ShequnNoticeFragment fragment;

    AssociationMemberClickListener(ShequnNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the member list with no extras. Fragment.startActivity needs the fragment to be
        // attached when it is clicked.
        fragment.startActivity(new Intent(v.getContext(), AssociationMemberActivity.class));
    }
}
