/*
 * Opens the join settings screen for the association boss, passing the current join status as
 * "shequn_type"; anyone else gets a toast.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class JoinFunSettingClickListener implements View.OnClickListener {
    final CreateAssociationSuccessfulActivity activity;

    JoinFunSettingClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If login data is not loaded, the click is ignored; the help listener, by contrast, reads
        // it without a null check.
        if (activity.loginAutoApi != null) {
            if (activity.loginAutoApi.is_boss) {
                Intent intent = new Intent(activity, SettingJoinFunActivity.class);
                intent.putExtra("shequn_type",activity.joinStatus);
                activity.startActivity(intent);
            } else {
                activity.showToast("只有群老大才能进行该操作！");
            }
        }
    }
}
