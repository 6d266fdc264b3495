/*
 * Opens the app download page in the in-app web view when clicked, building the address from the
 * app kind stored in the shared config.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.util.UserHelper;

class DownloadAppClickListener implements View.OnClickListener {
    final CreateAssociationSuccessfulActivity activity;

    DownloadAppClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivityContext(), MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The app kind is read on each click, so a later change to the config affects the next
        // click.
        bundle.putString("load_url", "http://cs.portal.example/app/" + UserHelper.AppConfig.getInstance().getAppKind() + "/download");
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }
}
