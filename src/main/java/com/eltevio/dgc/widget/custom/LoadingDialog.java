/*
 * Non-cancellable progress dialog that wraps a plain Dialog with a spinner and a message. show()
 * sets the text and opens it. All the closing methods, under their several names, go through
 * dismissLoading. The message variants also show their text as a short toast after closing.
 */
package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The "please wait" dialog of a request: shown with a message while it runs, then closed, or
 * closed with the outcome shown as a toast.
 */
public class LoadingDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The back key cannot close it, so the caller must always close it when the request ends,
        // on success and on failure.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        // Left padding in pixels separates the text from the spinner.
        messageView.setPadding(30, 0, 0, 0);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    public void show(String message) {
        messageView.setText(message);
        dialog.show();
    }

    public void showLoading(String message) {
        show(message);
    }

    /**
     * Changes the text in place, whether or not the dialog is showing.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissLoading() {
        // The check makes every closing alias harmless to call twice or before show.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismissLoading();
    }

    public void dismiss() {
        dismissLoading();
    }

    public void hide() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void finishLoading() {
        dismissLoading();
    }

    /**
     * The toast appears even if the dialog was never shown, so this also works as a plain notice.
     */
    public void dismissWithMessage(String message) {
        dismissLoading();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        dismissWithMessage(message);
    }

    public void showError(String message) {
        dismissWithMessage(message);
    }

    public void showFailure(String message) {
        dismissWithMessage(message);
    }

    public void showResult(String message) {
        dismissWithMessage(message);
    }
}
