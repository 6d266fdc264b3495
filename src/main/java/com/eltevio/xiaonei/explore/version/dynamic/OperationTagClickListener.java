/*
 * Opens the operation tag screen for the association fragment on click. The intent is built from
 * the fragment's attached context and carries no extras.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.explore.version.ExploreOperationTagActivity;

class OperationTagClickListener implements View.OnClickListener {
    final ExploreAssociationFragment fragment;

    OperationTagClickListener(ExploreAssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getAttachedContext(), ExploreOperationTagActivity.class);
        fragment.startActivity(intent);
    }
}
