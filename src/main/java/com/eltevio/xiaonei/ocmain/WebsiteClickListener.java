/*
 * Click handler on the not-logged-in screen that opens the in-app web view on a fixed site
 * address.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class WebsiteClickListener implements View.OnClickListener {

    final OCNoLoginActivity activity;

    WebsiteClickListener(OCNoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://www.company.example");
        // The address is nested in a Bundle under the "data" extra, so it is reached through
        // getBundleExtra("data") and not as a top-level "load_url" extra.
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }
}
