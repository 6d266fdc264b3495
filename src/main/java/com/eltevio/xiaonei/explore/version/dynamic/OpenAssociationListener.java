/*
 * Click handler that starts MemberProfitListActivity from the given fragment with no extras, so
 * the opened screen gets nothing from here.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.participation.in.profit.MemberProfitListActivity;

/**
 * The earnings row opens the members' earnings of the community.
 */
class OpenAssociationListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    OpenAssociationListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the fragment's attached context but started through the
        // fragment itself.
        fragment.startActivity(new Intent(fragment.getAttachedContext(), MemberProfitListActivity.class));
    }
}
