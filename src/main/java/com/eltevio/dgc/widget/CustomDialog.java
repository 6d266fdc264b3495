/*
 * Shows a dialog fragment built from a layout resource id. A caller gets it from init, chains the
 * setters and calls show(), which adds it to the stored manager under the tag "CustomDialog"; the
 * fields are only read later in the lifecycle. onCreateView inflates the layout and hands the view
 * to the callback, and onCreateDialog and onStart apply the title, outside-touch and dim settings.
 */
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
 * A dialog made from a layout; its callback finds the views and sets their listeners.
 */
public class CustomDialog extends DialogFragment {
    /**
     * 0 means no layout was set; onCreate and onCreateView both test for it.
     */
    private int layoutId;
    private DialogViewCallback callback;
    private FragmentManager fragmentManager;
    /**
     * Defaults: half dimming behind the dialog, and a touch outside cancels it.
     */
    private float dimAmount = 0.5f;
    private boolean cancelOutside = true;

    /** A dialog that show() puts on the given fragment manager. */
    public static CustomDialog init(FragmentManager fragmentManager) {
        CustomDialog dialog = new CustomDialog();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public CustomDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CustomDialog setViewCallback(DialogViewCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The dialog's views through a holder, for callers that only look views up. */
    public CustomDialog setConvertListener(ViewConverter converter) {
        // Wraps the converter in a view callback, so it replaces any callback set before;
        // whichever of the two setters runs last wins.
        return setViewCallback((view, dialog) -> converter.convertView(new DialogViewHolder(view), dialog));
    }

    public CustomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public CustomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public CustomDialog show() {
        show(fragmentManager, "CustomDialog");
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turned screen), the dialog has no layout or callback: that copy closes.
        if (layoutId == 0) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before the fragment's view becomes the dialog's content, since a window
        // feature must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout (the copy that onCreate closes), no view is made and the callback does
        // not run.
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        if (callback != null) {
            // The callback gets the view before it is returned, so its lookups and listeners are
            // in place before the dialog shows it.
            callback.onViewCreated(view, this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog; the checks cover a fragment with setShowsDialog(false),
        // which has no dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }
    }

    public interface DialogViewCallback {
        void onViewCreated(View view, CustomDialog dialog);
    }

    public interface ViewConverter {
        void convertView(DialogViewHolder holder, CustomDialog dialog);
    }
}
