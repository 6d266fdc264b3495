/*
 * Opens the association search activity from the add popup's search entry, then dismisses the
 * popup so it doesn't remain over the fragment.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class SearchPopupClickListener implements View.OnClickListener {

    final AssociationFragment owner;
    final PopupWindow popupWindow;

    SearchPopupClickListener(AssociationFragment owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(owner.getHostContext(), SearchAssociationNewActivity.class);
        owner.startActivity(intent2);
        popupWindow.dismiss();
    }
}
