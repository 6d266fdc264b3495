/*
 * Opens the association property-choice activity from the add popup's create entry.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;

class PropertyPopupClickListener implements View.OnClickListener {

    final AssociationFragment owner;
    final PopupWindow popupWindow;

    PropertyPopupClickListener(AssociationFragment owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getHostContext(), ChoiceShequnPropertyActivity.class);
        owner.startActivity(intent);
        // The popup is dismissed only after the activity start has been requested, so it doesn't
        // stay open over the fragment.
        popupWindow.dismiss();
    }
}
