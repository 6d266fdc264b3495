/*
 * Handles the "create" entry of the association add popup. It starts ChoiceShequnPropertyActivity
 * from the fragment and then dismisses the popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;

class CreateMenuListener implements View.OnClickListener {
    final AssociationMessageFragment fragment;
    final PopupWindow popupWindow;

    CreateMenuListener(AssociationMessageFragment occMainMessageFragment, PopupWindow popupWindow) {

        this.fragment = occMainMessageFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getHostContext(),ChoiceShequnPropertyActivity.class);
        fragment.startActivity(intent);
        // Dismissed after starting the activity, so the popup is gone when the user comes back to
        // this screen.
        popupWindow.dismiss();
    }
}
