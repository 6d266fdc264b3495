/*
 * Opens the add popup of AssociationMessageFragment when its add area is tapped; the fragment
 * builds a fresh popup on each call.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

class AddButtonListener implements View.OnClickListener {

    final AssociationMessageFragment fragment;

    AddButtonListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAddPopup();
    }
}
