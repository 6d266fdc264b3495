/*
 * Sends the "del" action with an empty domain; it neither reads the input field nor asks for
 * confirmation.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

/**
 * Removes the community's bound domain.
 */
class BinderClearClickListener implements View.OnClickListener {
    final BinderDomainActivity activity;

    BinderClearClickListener(BinderDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindDomain("", "del");
    }
}
