/*
 * Opens a web page activity from the add popup's "about" entry, then dismisses that popup.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class AboutPopupClickListener implements View.OnClickListener {

    final AssociationFragment owner;
    final PopupWindow popupWindow;

    AboutPopupClickListener(AssociationFragment owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent4 = new Intent(owner.getHostContext(), MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://www.company-site.example");
        // The URL is nested in a Bundle under "load_url", and that Bundle is stored under the
        // "data" extra, so the receiving activity has to read both levels.
        intent4.putExtra("data", bundle);
        owner.startActivity(intent4);
        popupWindow.dismiss();
    }

}
