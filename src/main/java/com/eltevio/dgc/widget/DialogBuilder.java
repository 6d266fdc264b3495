package com.eltevio.dgc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog of a given layout whose views a callback binds.
 */
public class DialogBuilder extends DialogFragment {

    public interface DialogViewCallback {
        void bindView(View view, DialogBuilder dialog);
    }

    private int layoutId;
    private DialogViewCallback callback;

    public DialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setCallback(DialogViewCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (callback != null) {
            callback.bindView(view, this);
        }
        return view;
    }
}
