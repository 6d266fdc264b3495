/*
 * Handles the "about" entry of the association add popup. It opens MoreInfoWebViewActivity on a
 * fixed page address and then dismisses the popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class AboutMenuListener implements View.OnClickListener {

    final AssociationMessageFragment fragment;
    final PopupWindow popupWindow;

    AboutMenuListener(AssociationMessageFragment occMainMessageFragment, PopupWindow popupWindow) {

        this.fragment = occMainMessageFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Intent intentDetail = new Intent(fragment.getHostContext(), MoreInfoWebViewActivity.class);
        Bundle bundleObject = new Bundle();
        bundleObject.putString("load_url", "http://www.service.example");
        // The activity gets the address inside a Bundle stored under "data", not as its own extra,
        // so "load_url" must be read from that Bundle.
        intentDetail.putExtra("data", bundleObject);
        fragment.startActivity(intentDetail);
        popupWindow.dismiss();
    }
}
