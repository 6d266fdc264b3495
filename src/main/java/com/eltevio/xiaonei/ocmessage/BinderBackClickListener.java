/*
 * Finishes the domain activity it holds on any click, with no check or confirmation.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

/**
 * Closes the domain screen.
 */
class BinderBackClickListener implements View.OnClickListener {
    final BinderDomainActivity activity;

    BinderBackClickListener(BinderDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
