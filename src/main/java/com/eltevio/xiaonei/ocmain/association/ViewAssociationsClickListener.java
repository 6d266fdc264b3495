/*
 * Opens the association search activity from the list header's view button. It starts the same
 * activity as the search field, and there is no popup to dismiss.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class ViewAssociationsClickListener implements View.OnClickListener {

    final AssociationFragment owner;

    ViewAssociationsClickListener(AssociationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getHostContext(), SearchAssociationNewActivity.class);
        owner.startActivity(intent);
    }
}
