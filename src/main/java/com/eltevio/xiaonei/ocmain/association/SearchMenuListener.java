/*
 * Handles the "search" entry of the association add popup: starts SearchAssociationNewActivity,
 * then dismisses the popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;

class SearchMenuListener implements View.OnClickListener {

    final AssociationMessageFragment fragment;
    final PopupWindow popupWindow;

    SearchMenuListener(AssociationMessageFragment occMainMessageFragment, PopupWindow popupWindow) {

        this.fragment = occMainMessageFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getHostContext(), SearchAssociationNewActivity.class);
        fragment.startActivity(intent);
        // Dismissed after starting the activity, matching the popup's other entries.
        popupWindow.dismiss();
    }
}
