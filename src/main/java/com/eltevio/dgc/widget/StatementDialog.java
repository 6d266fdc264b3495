package com.eltevio.dgc.widget;

import android.view.View;

/**
 * The statement a user agrees to before creating a community; its callback binds the views.
 */
public class StatementDialog extends BaseDialog {
    private DialogViewCallback callback;

    public StatementDialog setCallback(DialogViewCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void bindView(View view) {
        if (callback != null) {
            callback.bindView(view, this);
        }
    }

    public interface DialogViewCallback {
        void bindView(View view, BaseDialog dialog);
    }
}
