/*
 * Click handler for the header notice-list row. It hides the officeNewView badge, which the
 * fragment shows on a ShequnNoticeJniApi event, and then opens ShequnNoticeListActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;

class NoticeListClickListener implements View.OnClickListener {
    final ShequnNoticeFragment fragment;

    NoticeListClickListener(ShequnNoticeFragment shequnNoticeFragment) {
        this.fragment = shequnNoticeFragment;
    }

    @Override
    public void onClick(View v) {
        // The badge is hidden before the activity starts, so it is already gone when the user
        // returns.
        this.fragment.officeNewView.setVisibility(View.GONE);
        Intent intent = new Intent(this.fragment.getHostContext(), ShequnNoticeListActivity.class);
        this.fragment.startActivity(intent);
    }
}
