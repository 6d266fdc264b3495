/*
 * Opens the function data screen for the function shown on the message details page, passing it as
 * the "function" extra. Clicks made before the activity holds a function do nothing.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.view.View;

class OCMessageDetailsFunctionClickListener implements View.OnClickListener {
    final OCMessageDetailsActivity activity;

    OCMessageDetailsFunctionClickListener(OCMessageDetailsActivity oCMessageDetailsActivity) {
        this.activity = oCMessageDetailsActivity;
    }

    public void onClick(View v) {
        if (this.activity.function != null) {
            Intent intent = new Intent(this.activity, FunctionDataActivity.class);
            intent.putExtra("function", this.activity.function);
            this.activity.startActivity(intent);
        }
    }
}
