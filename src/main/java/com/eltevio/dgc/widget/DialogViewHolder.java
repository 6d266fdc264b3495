/*
 * Wraps the root view of a dialog layout. Child views are found by id, filled with text or given
 * click listeners through chained calls, and the wrapper can close the soft keyboard.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * The views of a CustomDialog's layout, looked up by id.
 */
public class DialogViewHolder {
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * The cast is unchecked, so the caller must ask for the real view type; a wrong type fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        return (T) convertView.findViewById(viewId);
    }

    public DialogViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public DialogViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** The pay password typed in the dialog. */
    public String getPassword() {
        EditText password = getView(R.id.et_pay_password);
        return password.getText().toString();
    }

    /**
     * Uses the root view's window token, so it only works while the dialog's view is attached to a
     * window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) convertView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(convertView.getWindowToken(), 0);
    }
}
