/*
 * Opens ExplorePersonalInfoActivity for the author of the bound FAQ when the avatar is tapped,
 * passing the author's uid.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.api.FAQsInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class UserInfoClickListener implements View.OnClickListener {

    final FaqListAdapter adapter;

    final FAQsInfo info;

    UserInfoClickListener(FaqListAdapter adapter, FAQsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Started from the application context, not an Activity, so in a new task.
        Intent intent = new Intent(MainApplication.instance, ExplorePersonalInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The uid comes from the FAQ captured at bind time; getView sets a new listener on every
        // bind, so a recycled row carries its current entry's uid.
        intent.putExtra("uid_ExplorePersonalInfoActivity",info.uid);
        MainApplication.instance.startActivity(intent);
    }
}
