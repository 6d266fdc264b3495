package com.eltevio.dgc.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog of a given layout whose views the caller binds through a ViewConverter.
 */
public class LayoutDialog extends DialogFragment {

    public interface ViewConverter {
        void convertView(DialogViewHolder holder, LayoutDialog dialog);
    }

    private FragmentManager fragmentManager;
    private ViewConverter convertListener;
    private int layoutId;
    private float dimAmount = 0.5f;

    public static LayoutDialog init(FragmentManager fragmentManager) {
        LayoutDialog dialog = new LayoutDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public LayoutDialog setConvertListener(ViewConverter convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public LayoutDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public LayoutDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public LayoutDialog show() {
        show(fragmentManager, "LayoutDialog");
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (convertListener != null) {
            convertListener.convertView(new DialogViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }
    }

    private boolean cancelOutside = true;

    public LayoutDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }
}
