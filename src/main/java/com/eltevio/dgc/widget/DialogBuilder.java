package com.eltevio.dgc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog made from a layout; its callback binds the views and their listeners.
 */
public class DialogBuilder extends DialogFragment {
    private int layoutId;
    private DialogViewCallback callback;

    public DialogBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setCallback(DialogViewCallback callback) {
        this.callback = callback;
        return this;
    }

    public DialogBuilder setConvertListener(DialogViewCallback callback) {
        return setCallback(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (callback != null) {
            callback.bindView(view, this);
        }
        return view;
    }

    public interface DialogViewCallback {
        void bindView(View view, DialogBuilder dialog);
    }

    public DialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }
}
