/*
 * Lets the user pick a count with minus and plus labels around the number; the count never goes
 * below 1 and has no upper limit. A KeyboardView can be attached so the screen can ask whether it
 * is visible and hide it.
 */
package com.eltevio.xiaonei.widget.content;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * How many of an item are offered: "－ n ＋", at least 1.
 */
public class CountChoiceView extends LinearLayout {
    private final TextView countView;
    private int count = 1;
    private KeyboardView keyboardView;

    public CountChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView less = new TextView(context);
        less.setText("－");
        less.setPadding(30, 10, 30, 10);
        countView = new TextView(context);
        countView.setText(String.valueOf(count));
        TextView more = new TextView(context);
        more.setText("＋");
        more.setPadding(30, 10, 30, 10);
        less.setOnClickListener(v -> setCount(count - 1));
        more.setOnClickListener(v -> setCount(count + 1));
        addView(less);
        addView(countView);
        addView(more);
    }

    private void setCount(int value) {
        // Example: pressing minus at 1 asks for 0, which is raised back to 1.
        count = Math.max(1, value);
        countView.setText(String.valueOf(count));
    }

    public void bindKeyboard(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public boolean isKeyboardShowing() {
        // False when no keyboard has been bound.
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        // Requires bindKeyboard to have been called first.
        keyboardView.setVisibility(View.GONE);
    }

    public int getResult() {
        return count;
    }
}
