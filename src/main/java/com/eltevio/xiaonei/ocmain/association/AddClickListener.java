/*
 * Opens the fragment's add popup when the add area is tapped.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final AssociationFragment owner;

    AddClickListener(AssociationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showAddPopup();
    }
}
