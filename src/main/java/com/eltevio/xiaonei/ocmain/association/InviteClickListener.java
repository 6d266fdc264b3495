/*
 * Click handler on the invite icon that opens LuckyInviteActivity. The intent is built from the
 * clicked view's context and started through the fragment.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LuckyInviteActivity;

class InviteClickListener implements View.OnClickListener {
    final ShequnNoticeFragment fragment;

    InviteClickListener(ShequnNoticeFragment shequnNoticeFragment) {
        this.fragment = shequnNoticeFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LuckyInviteActivity.class);
        this.fragment.startActivity(intent);
    }
}
