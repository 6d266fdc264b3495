/*
 * Opens a web page activity whose address comes from a string resource, packed in the form that
 * activity reads.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

import selnotia.zhuanlingqian.R;

/**
 * Opens the page that tells how to bind a domain.
 */
class BinderTeachClickListener implements View.OnClickListener {
    final BinderDomainActivity activity;

    BinderTeachClickListener(BinderDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The URL goes into a Bundle under "load_url", and the Bundle under the "data" extra, so
        // the receiving activity must unpack both levels.
        Bundle bundle = new Bundle();
        bundle.putString("load_url", activity.getString(R.string.binder_domain_teach_url));
        activity.startActivity(new Intent(activity, MoreInfoWebViewActivity.class).putExtra("data", bundle));
    }
}
