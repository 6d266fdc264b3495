/*
 * Handles the "scan" entry of the association add popup. It starts ZXingScannerActivity, like the
 * scan icon in the list header, and also dismisses the popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class ScanMenuListener implements View.OnClickListener {

    final AssociationMessageFragment fragment;
    final PopupWindow popupWindow;

    ScanMenuListener(AssociationMessageFragment occMainMessageFragment, PopupWindow popupWindow) {
        this.fragment = occMainMessageFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        Intent scanIntent = new Intent(fragment.getHostContext(),ZXingScannerActivity.class);
        fragment.startActivity(scanIntent);
        popupWindow.dismiss();
    }
}
