/*
 * Opens ApplyForVActivity when the talents hall's function button is clicked. The intent uses the
 * fragment's attached context and is started by the fragment.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;

class ApplyForVClickListener implements View.OnClickListener {
    final ExploreHallTalentsFragment fragment;

    ApplyForVClickListener(ExploreHallTalentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getAttachedContext(), ApplyForVActivity.class);
        fragment.startActivity(intent);
    }
}
