/*
 * Opens the user agreement page in MoreInfoWebViewActivity. The address is placed under "load_url"
 * in a Bundle, and the Bundle itself goes on the intent as the extra "data" rather than as
 * separate extras. The register screen stays open underneath.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class RegisterAgreementClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterAgreementClickListener(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getActivityContext(), MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://www.app.example/agreement.html");
        intent.putExtra("data", bundle);
        this.activity.startActivity(intent);
    }
}
