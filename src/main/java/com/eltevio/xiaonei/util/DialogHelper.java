package com.eltevio.xiaonei.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Confirmation dialogs.
 */
public class DialogHelper {

    /** A message with two buttons; each button closes the dialog and then runs its listener. */
    public static void showConfirmDialog(Activity activity, int message, int ok, int cancel,
                                         View.OnClickListener onOk, View.OnClickListener onCancel) {
        // The message is a string resource id, resolved with the activity before the dialog is
        // built.
        showConfirmDialog(activity, activity.getString(message), ok, cancel, onOk, onCancel);
    }

    /** The same with a message already put together. */
    public static void showConfirmDialog(Activity activity, String message, int ok, int cancel,
                                         View.OnClickListener onOk, View.OnClickListener onCancel) {
        // Both listeners receive a null view, so they must not use it; onCancel must not be null.
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> onOk.onClick(null))
                .setNegativeButton(cancel, (dialog, which) -> onCancel.onClick(null))
                .show();
    }

    /** A message with two buttons; only the first runs a listener, the other just closes it. */
    public static void showConfirmDialog(Activity activity, int message, int ok, int cancel, View.OnClickListener onOk) {
        // The no-op cancel listener is needed because the six-argument form always calls onCancel.
        showConfirmDialog(activity, message, ok, cancel, onOk, v -> { });
    }

    /**
     * This is the string-message form of the one-listener dialog; cancel only closes it.
     */
    public static void showConfirmDialog(Activity activity, String message, int ok, int cancel, View.OnClickListener onOk) {
        showConfirmDialog(activity, message, ok, cancel, onOk, v -> { });
    }
}
