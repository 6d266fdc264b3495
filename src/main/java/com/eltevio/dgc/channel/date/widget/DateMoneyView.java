/*
 * Displays an amount with a sign. Type 1 puts the points string from resources after the value,
 * and any other type puts "¥" before it. When a small style is set, only the sign is drawn in that
 * text appearance. setType and setSmallTextSize take effect only at the next setText.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import selnotia.zhuanlingqian.R;

/**
 * A price: "¥" before the amount (type 0) or the points unit after it (type 1), the sign in the
 * small text style it is given.
 */
public class DateMoneyView extends TextView {
    private int type;
    private int smallStyle;

    public DateMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSmallTextSize(int styleRes) {
        this.smallStyle = styleRes;
    }

    /**
     * This String overload builds a span and passes it to TextView's CharSequence setText.
     */
    public void setText(String value) {
        String sign = type == 1 ? getContext().getString(R.string.date_money_points) : "¥";
        SpannableString text = new SpannableString(type == 1 ? value + sign : sign + value);
        // A style of 0 means none has been set, so the sign keeps the view's own style.
        if (smallStyle != 0) {
            // Example: for value "12" of type 1 and a two-character sign, the length is 4 and the
            // span covers 2 to 4. For another type, the span covers 0 to 1 over "¥".
            int start = type == 1 ? text.length() - sign.length() : 0;
            text.setSpan(new TextAppearanceSpan(getContext(), smallStyle), start, start + sign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
