/*
 * Cancel action of the icon-change popup: a click only dismisses the popup and leaves the current
 * icon as it is.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CommonPopupWindow;

class CancelIconClickListener implements View.OnClickListener {

    final ModifierMenuInitializer owner;

    final CommonPopupWindow popup;

    CancelIconClickListener(ModifierMenuInitializer owner, CommonPopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
