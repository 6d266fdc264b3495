/*
 * Shows a titled prompt with a message and two buttons, built by the nested Builder. Builder.show
 * creates the fragment, hands it the builder itself and adds it under the tag "common_dialog".
 * onCreateDialog then reads the texts and listeners from that builder into an AlertDialog, whose
 * buttons close it after running their listener.
 */
package com.eltevio.dgc.widget.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A prompt with a title, a message and two buttons; a button runs its listener and closes it.
 */
public class CommonDialog extends DialogFragment {
    /**
     * Set only by Builder.show; it is null on a copy that the system recreates, and onCreate
     * closes that copy.
     */
    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turned screen), the prompt has no builder: that copy closes.
        if (builder == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each button calls its View.OnClickListener with null as the view, so listeners must not
        // use their argument.
        return new AlertDialog.Builder(builder.context).setTitle(builder.title).setMessage(builder.message)
                .setPositiveButton(builder.positiveText, (dialog, which) -> builder.positive.onClick(null))
                .setNegativeButton(builder.negativeText, (dialog, which) -> builder.negative.onClick(null))
                .create();
    }

    public static class Builder {
        /**
         * The AlertDialog is built on this context.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positive;
        private View.OnClickListener negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Text and listener are set together; a second call replaces both.
         */
        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positive = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negative = listener;
            return this;
        }

        public void show(FragmentManager manager) {
            CommonDialog dialog = new CommonDialog();
            // The builder is held by reference in a field, not put into the fragment's arguments,
            // which is why a recreated instance finds it null.
            dialog.builder = this;
            dialog.show(manager, "common_dialog");
        }

        /** The builder itself, ready to show. */
        public Builder create() {
            return this;
        }
    }
}
