/*
 * Shows a reply's text in an alert with a Delete and a Cancel button, and Delete calls the action
 * listener. Set the content and the listener before the dialog is created. The delete flag is
 * stored so it can be applied once the dialog is shown, because the buttons only exist from then
 * on.
 */
package com.eltevio.xiaonei.widget.content;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import selnotia.zhuanlingqian.R;

/**
 * The long-press menu of a reply: shows its text and, when allowed, a delete action.
 */
public class ReplyActionDialog extends DialogFragment {
    private String content;
    private ActionListener listener;
    private boolean deleteVisible;

    public interface ActionListener {
        void onAction();
    }

    public static ReplyActionDialog newInstance() {
        return new ReplyActionDialog();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setDeleteVisible(boolean visible) {
        deleteVisible = visible;
        // Before the dialog is created getDialog returns null, so only the flag is stored here;
        // the show listener applies it later.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(content)
                .setPositiveButton(R.string.oc_delete, (d, which) -> listener.onAction())
                .setNegativeButton(R.string.oc_cancel, null).create();
        // The alert's buttons exist only once it is shown, so the stored flag is applied here.
        dialog.setOnShowListener(d -> setDeleteVisible(deleteVisible));
        return dialog;
    }
}
