/*
 * Opens CreateAssociationActivity for a shequn joined by invite code. It passes type 4 and the
 * description 通过填写邀请码加入 (join by filling in an invite code), both as string extras.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class ChoiceShequnInviteCodeListener implements View.OnClickListener {
    final ChoiceShequnPropertyActivity activity;

    ChoiceShequnInviteCodeListener(ChoiceShequnPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent countIntent = new Intent(activity, CreateAssociationActivity.class);
        countIntent.putExtra("shequn_type", "4");
        countIntent.putExtra("shequn_type_info", "通过填写邀请码加入");
        activity.startActivity(countIntent);
    }
}
