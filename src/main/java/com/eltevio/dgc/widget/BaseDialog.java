package com.eltevio.dgc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog made from a layout, which hands the inflated view to bindView.
 */
public abstract class BaseDialog extends DialogFragment {
    private int layoutId;

    public BaseDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        bindView(view);
        return view;
    }

    protected abstract void bindView(View view);
}
