/*
 * Opens the registration screen when a value is stored under the account key but no user id is
 * set. Both checks use TextUtils.isEmpty, so null and empty strings are treated the same.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.text.TextUtils;

import com.eltevio.xiaonei.activity.RegisterActivity2;
import com.eltevio.dgc.util.config.AppConfig;

import rx.functions.Action0;

class ExploreMainRegisterRedirectAction implements Action0 {
    final ExploreVersionMainActivity activity;

    ExploreMainRegisterRedirectAction(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getValue(AppConfig.getInstance().getAccountKey()))
                && TextUtils.isEmpty(AppConfig.getInstance().getUid())) {
            Intent intent = new Intent(activity, RegisterActivity2.class);
            activity.startActivity(intent);
        }
    }
}
