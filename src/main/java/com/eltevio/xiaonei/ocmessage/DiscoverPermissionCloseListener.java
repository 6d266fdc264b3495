/*
 * Click handler that closes SettingDiscoverPermissionActivity by calling finish, with no other
 * effect on that screen or its data.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class DiscoverPermissionCloseListener implements View.OnClickListener {

    private final SettingDiscoverPermissionActivity activity;

    DiscoverPermissionCloseListener(SettingDiscoverPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
