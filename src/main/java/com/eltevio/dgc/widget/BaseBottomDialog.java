/*
 * Bottom-sheet style dialog that leaves the layout and its view wiring to subclasses. onCreateView
 * inflates getLayoutRes() and passes the result to bindView() before the view is attached. onStart
 * then pins the window to the bottom at full width and applies the dim level.
 */
package com.eltevio.dgc.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog shown at the bottom of the screen, full width, with the layout that a subclass gives.
 */
public abstract class BaseBottomDialog extends DialogFragment {
    /**
     * Read only in onStart, so setDim must run before the dialog starts for the value to apply; 0
     * gives no dim and 1 full dim.
     */
    private float dimAmount = 0.5f;

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    void setDim(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar so the subclass layout fills the whole window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, so the layout's own params are
        // kept and the fragment machinery attaches the view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set here, after super.onStart, when the dialog exists; with no dialog the
        // layout params are left unchanged.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Every dialog shown this way uses the same fragment tag.
        show(fragmentManager, "BottomDialog");
    }
}
