/*
 * Save action of the icon-change popup: it has the icon detail activity save its icon, passing
 * true, and then dismisses the popup.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

import com.eltevio.dgc.widget.CommonPopupWindow;

class SaveIconClickListener implements View.OnClickListener {
    final ModifierMenuInitializer owner;

    final CommonPopupWindow popup;

    SaveIconClickListener(ModifierMenuInitializer owner, CommonPopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        PersonalIconDetailActivity.saveIcon(owner.activity, true);
        popup.dismiss();
    }
}
