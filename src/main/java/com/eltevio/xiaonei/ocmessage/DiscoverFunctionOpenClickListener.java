/*
 * Opens the screen that sets who may publish under a discover function, passing along the
 * function's type and selectedType, which holds the status last stored by
 * PublishPermissionSubscriber.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

class DiscoverFunctionOpenClickListener implements View.OnClickListener {
    final DiscoverFunctionDetailActivity activity;

    DiscoverFunctionOpenClickListener(DiscoverFunctionDetailActivity discoverFunctionDetailActivity) {
        this.activity = discoverFunctionDetailActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SettingDiscoverPermissionActivity.class);
        intent.putExtra("function_status", this.activity.selectedType);
        intent.putExtra("function_type", this.activity.function.getType());
        this.activity.startActivity(intent);
    }
}
