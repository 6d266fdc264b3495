/*
 * Opens the association search activity when the fragment's search field is tapped. There is no
 * popup here, so nothing needs dismissing.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class SearchEntryClickListener implements View.OnClickListener {

    final AssociationFragment owner;

    SearchEntryClickListener(AssociationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getHostContext(), SearchAssociationNewActivity.class);
        owner.startActivity(intent);
    }
}
