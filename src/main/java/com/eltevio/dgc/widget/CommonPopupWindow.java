package com.eltevio.dgc.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eltevio.dgc.widget.popup.PopupViewBinder;

/**
 * A popup of one layout, full width, that closes on a touch outside; the binder wires up its views.
 */
public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Context context, int layoutId, PopupViewBinder binder) {
        // Inflated with no parent, so the root's own layout params are dropped; the popup is full
        // width, wraps its height and takes focus.
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Older Android versions close a popup on an outside touch only if it has a background;
        // colour 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View contentView = getContentView();
        // The binder runs last, once size and touch settings are in place, so it may still change
        // them.
        binder.bindView(contentView, this);
    }
}
