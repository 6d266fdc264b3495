/*
 * Handles the create entry of the add popup by starting ChoiceShequnPropertyActivity from the host
 * activity and then dismissing the popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;

class ChoiceShequnClickListener implements View.OnClickListener {
    final RecommendNewFragment fragment;
    private final PopupWindow popupWindow;
    ChoiceShequnClickListener(RecommendNewFragment fragment, PopupWindow popupWindow){
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getHostActivity(), ChoiceShequnPropertyActivity.class);
        fragment.startActivity(intent);
        // showAddPopup creates a new popup and a new listener on each tap, so this dismisses only
        // the popup this listener was built with.
        popupWindow.dismiss();
    }
}
