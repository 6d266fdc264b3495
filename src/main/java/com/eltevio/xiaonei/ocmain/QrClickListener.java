/*
 * Opens the community QR code screen and hands it the page reply that CommunityPageCallback stored
 * on the activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.CommunityQRActivity;

/**
 * 二维码
 */
class QrClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    QrClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), CommunityQRActivity.class);
        // The extra carries whatever reply the activity holds at click time, so a click before the
        // page loads passes the field's current value.
        intent.putExtra("community_info", activity.communityPageApi);
        activity.startActivity(intent);
    }
}
