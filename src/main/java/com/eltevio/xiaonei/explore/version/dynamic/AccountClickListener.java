/*
 * Opens the association account screen on click. The intent is built from the owning fragment's
 * attached context and started through the fragment rather than through the clicked view.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity;

class AccountClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    AccountClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getAttachedContext(), TheAccountOfAssociationActivity.class);
        fragment.startActivity(intent);
    }
}
