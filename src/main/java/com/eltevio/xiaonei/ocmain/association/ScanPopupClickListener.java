/*
 * Opens the QR scanner activity from the add popup's scan entry.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class ScanPopupClickListener implements View.OnClickListener {

    final AssociationFragment owner;
    final PopupWindow popupWindow;

    ScanPopupClickListener(AssociationFragment owner,PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getHostContext(), ZXingScannerActivity.class);
        owner.startActivity(intent);
        // The popup is closed once the scanner launch is requested, so it isn't still showing when
        // the user returns.
        popupWindow.dismiss();
    }

}
