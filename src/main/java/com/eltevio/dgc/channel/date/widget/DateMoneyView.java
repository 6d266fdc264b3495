package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A price: the amount with its unit in a smaller style; type 0 is money ("¥" before the
 * amount), type 1 coins ("币" after it).
 */
public class DateMoneyView extends TextView {
    private int smallStyle;
    private int type;
    private CharSequence amount = "";

    public DateMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text appearance of the unit. */
    public void setSmallTextSize(int styleRes) {
        smallStyle = styleRes;
        show();
    }

    public void setType(int type) {
        this.type = type;
        show();
    }

    public void setText(String amount) {
        this.amount = amount == null ? "" : amount;
        show();
    }

    private void show() {
        String unit = type == 1 ? "币" : "¥";
        SpannableString text = new SpannableString(type == 1 ? amount + unit : unit + amount);
        if (smallStyle != 0) {
            int start = type == 1 ? amount.length() : 0;
            text.setSpan(new TextAppearanceSpan(getContext(), smallStyle), start, start + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(text, BufferType.SPANNABLE);
    }
}
