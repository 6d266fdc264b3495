package com.eltevio.dgc.widget.popup;

import android.view.View;

import com.eltevio.dgc.widget.CommonPopupWindow;

/**
 * Wires up the views of a popup's content when the popup is built.
 */
public interface PopupViewBinder {
    /**
     * Called inside the popup's constructor, after its size and touch settings are set.
     */
    void bindView(View contentView, CommonPopupWindow popupWindow);
}
