package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The price of a trade post, chosen among fixed amounts; the callback hears each choice.
 */
public class RadioButtonLayout extends RadioGroup {
    /**
     * One button is made for each amount, in this order.
     */
    private static final int[] VALUES = {1, 5, 10, 20, 50};
    private ValueCallback valueCallback;
    private KeyboardView keyboardView;
    private Double selectedValue;

    /** Told the amount chosen, to show what is left after the platform's cut. */
    public interface ValueCallback {
        void updateMoneyTip(double selectedValue);
    }

    public RadioButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int value : VALUES) {
            RadioButton button = new RadioButton(context);
            button.setText(String.valueOf(value));
            button.setOnClickListener(v -> {
                // Each button keeps its own amount; the callback gets it as a double, so 5 gives
                // 5.0.
                selectedValue = (double) value;
                if (valueCallback != null) {
                    valueCallback.updateMoneyTip(value);
                }
            });
            addView(button);
        }
    }

    public void setValueCallback(ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }

    public void bindKeyboard(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public boolean isKeyboardShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        // bindKeyboard has to be called first.
        keyboardView.setVisibility(View.GONE);
    }

    /** The amount chosen, or null before one is. */
    public Object getSelectedValue() {
        // A Double once a button has been tapped.
        return selectedValue;
    }
}
