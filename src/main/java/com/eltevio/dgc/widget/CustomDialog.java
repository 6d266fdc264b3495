package com.eltevio.dgc.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog made from a layout; its callback finds the views and sets their listeners.
 */
public class CustomDialog extends DialogFragment {
    private int layoutId;
    private DialogViewCallback callback;

    public CustomDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomDialog setViewCallback(DialogViewCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (callback != null) {
            callback.onViewCreated(view, this);
        }
        return view;
    }

    public interface DialogViewCallback {
        void onViewCreated(View view, CustomDialog dialog);
    }

    /** The dialog's views through a holder, for callers that only look views up. */
    public CustomDialog setViewConverter(ViewConverter converter) {
        return setViewCallback((view, dialog) -> converter.convertView(new DialogViewHolder(view)));
    }

    public interface ViewConverter {
        void convertView(DialogViewHolder holder);
    }
}
