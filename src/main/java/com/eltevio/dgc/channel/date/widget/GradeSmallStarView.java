package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A grade out of five as a row of small stars, followed by the grade as a number.
 */
public class GradeSmallStarView extends LinearLayout {
    private final TextView starsView;
    private final TextView textView;

    public GradeSmallStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starsView = new TextView(context);
        starsView.setTextColor(0xFFFF7900);
        addView(starsView);
        textView = new TextView(context);
        addView(textView);
    }

    public void setGrade(double grade) {
        int full = (int) Math.round(Math.max(0, Math.min(5, grade)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < full ? '★' : '☆');
        }
        starsView.setText(stars);
        textView.setText(String.valueOf(grade));
    }

    public TextView getTextView() {
        return textView;
    }
}
