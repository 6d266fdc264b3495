/*
 * Avatar click listener for dynamic rows: it opens the personal info activity for the dynamic's
 * poster. It passes the dynamic's uid as an extra and starts the activity from the owning
 * adapter's context.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class PersonalInfoClickListener implements View.OnClickListener {
    final DynamicInfoAdapter adapter;
    final PersonalDynamicApi.DynamicInfo dynamic;

    PersonalInfoClickListener(DynamicInfoAdapter adapter, PersonalDynamicApi.DynamicInfo dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExplorePersonalInfoActivity.class);
        intent.putExtra("uid_ExplorePersonalInfoActivity", dynamic.uid);
        adapter.context.startActivity(intent);
    }
}
