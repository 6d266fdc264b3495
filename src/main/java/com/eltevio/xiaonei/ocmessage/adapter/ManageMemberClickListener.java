/*
 * Click handler for one admin row of MemberAdapter. On a tap it opens PersonalActivity from the
 * adapter's context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.xiaonei.ocmessage.member.MemberData;

/**
 * Opens the page of the member on the tapped row.
 */
class ManageMemberClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final MemberData.ManageEntity member;

    ManageMemberClickListener(MemberAdapter adapter, MemberData.ManageEntity member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalActivity.class);
        // The member's phoneUid is passed as user_id and the user name as name, the same extras
        // the certified-member handler sends.
        intent.putExtra("user_id", member.getPhoneUid());
        intent.putExtra("name", member.getUserName());
        adapter.context.startActivity(intent);
    }
}
