package com.eltevio.dgc.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The pay method chooser: its radio buttons in order are methods 1, 2, 3 (the first is chosen
 * at first).
 */
public class PayMethodWithWalletChoiceView extends RadioGroup {

    public PayMethodWithWalletChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurPayMethod() {
        int checked = indexOfChild(findViewById(getCheckedRadioButtonId()));
        // With nothing checked the index is -1, counted as method 1; the second button gives 2.
        return checked < 0 ? 1 : checked + 1;
    }
}
