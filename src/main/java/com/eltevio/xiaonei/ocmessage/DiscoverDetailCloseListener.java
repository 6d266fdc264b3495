/*
 * Click handler that closes DiscoverFunctionDetailActivity by calling finish; it does nothing else
 * and keeps no state of its own.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

class DiscoverDetailCloseListener implements View.OnClickListener {

    private final DiscoverFunctionDetailActivity activity;

    DiscoverDetailCloseListener(DiscoverFunctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
