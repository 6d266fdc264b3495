package com.eltevio.xiaonei.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A plain question dialog: a message and two buttons, each running its listener (if any) and
 * closing the dialog.
 */
public class DialogUtils {

    public static void showDialog(Context context, int messageId, int positiveId, int negativeId, View.OnClickListener positive) {
        showDialog(context, messageId, negativeId, positiveId, null, positive);
    }

    public static void showDialog(Context context, int messageId, int negativeId, int positiveId,
                                  final View.OnClickListener negative, final View.OnClickListener positive) {
        showConfirmDialog(context, context.getString(messageId), positiveId, negativeId, negative, positive);
    }

    /** The same with a message already put together. */
    public static void showConfirmDialog(Context context, String message, int positiveId, int negativeId, View.OnClickListener positive) {
        showConfirmDialog(context, message, positiveId, negativeId, null, positive);
    }

    private static void showConfirmDialog(Context context, String message, int positiveId, int negativeId,
                                          final View.OnClickListener negative, final View.OnClickListener positive) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeId, (dialog, which) -> {
                    if (negative != null) {
                        negative.onClick(null);
                    }
                })
                .setPositiveButton(positiveId, (dialog, which) -> {
                    if (positive != null) {
                        positive.onClick(null);
                    }
                })
                .create().show();
    }
}
