/*
 * Configurable bottom dialog built in a chain: create() stores the FragmentManager, the setters
 * fill in layout, binder and dim, and show() displays it through the base class.
 */
package com.eltevio.dgc.widget;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A bottom dialog of a given layout whose views the caller binds through a ViewListener.
 */
public class BottomDialog extends BaseBottomDialog {

    public interface ViewListener {
        void bindView(View view, BaseBottomDialog dialog);
    }

    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;

    /**
     * Use this factory rather than the constructor; show() relies on the manager stored here.
     */
    public static BottomDialog create(FragmentManager fragmentManager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    /**
     * Must be set before show(), because the base class reads it when it inflates the view; the
     * default 0 names no layout.
     */
    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        setDim(dimAmount);
        return this;
    }

    public BottomDialog show() {
        show(fragmentManager);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View view) {
        // With no listener the inflated views stay unwired.
        if (viewListener != null) {
            viewListener.bindView(view, this);
        }
    }
}
