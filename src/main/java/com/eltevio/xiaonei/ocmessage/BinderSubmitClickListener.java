/*
 * Reads the input field on each click and passes it to the activity with the "set" action.
 */
package com.eltevio.xiaonei.ocmessage;

import android.view.View;

import selnotia.zhuanlingqian.R;

/**
 * Binds the entered domain to the community; an empty one is refused.
 */
class BinderSubmitClickListener implements View.OnClickListener {
    final BinderDomainActivity activity;

    BinderSubmitClickListener(BinderDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a blank entry count as empty, and the trimmed text is what gets sent.
        String domain = activity.nameInput.getText().toString().trim();
        if (domain.isEmpty()) {
            activity.showToast(activity.getString(R.string.binder_domain_empty));
            return;
        }
        activity.bindDomain(domain, "set");
    }
}
