/*
 * Opens the association description screen and passes the fragment's recommend info under
 * "extra_data". MoreInfoSubscriber fills that field when the more-info response succeeds.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.explore.version.ExploreAssociationDescActivity;

class DescClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    DescClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getAttachedContext(), ExploreAssociationDescActivity.class);
        intent.putExtra("extra_data", fragment.recommendApi);
        fragment.startActivity(intent);
    }
}
