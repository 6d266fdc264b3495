/*
 * Opens the community label settings only for the community owner; other members get a toast
 * saying only the owner may do this.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

/**
 * 社群标签
 */
class LabelClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    LabelClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until LoginAutoCallback has stored the login result, clicks do nothing at all, not even
        // a toast.
        if (activity.loginAutoApi != null) {
            if (activity.loginAutoApi.is_boss) {
                Intent intent = new Intent(activity, SettingShequnLabelActivity.class);
                activity.startActivity(intent);
            } else {
                activity.showToast("只有群老大才能进行该操作！");
            }
        }

    }
}
