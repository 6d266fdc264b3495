/*
 * Shows a grade as five star characters followed by the grade itself, in two TextViews added in
 * code to this LinearLayout.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A grade of up to five stars, with the grade as a number beside them.
 */
public class GradeSmallStarView extends LinearLayout {
    private final TextView starsView;
    private final TextView textView;

    public GradeSmallStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starsView = new TextView(context);
        // The stars are drawn in opaque amber (ARGB 0xFFFFA000).
        starsView.setTextColor(0xFFFFA000);
        textView = new TextView(context);
        addView(starsView);
        addView(textView);
    }

    public void setGrade(double grade) {
        // The grade is clamped to 0..5 and then rounded. For example, 3.5 gives four filled stars,
        // 3.4 gives three and 7 gives five, while the number beside them shows the grade
        // unclamped.
        int full = (int) Math.round(Math.max(0, Math.min(5, grade)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // Filled stars take the first places up to full, and outline stars fill the rest.
            stars.append(i < full ? '\u2605' : '\u2606');
        }
        starsView.setText(stars);
        textView.setText(String.valueOf(grade));
    }

    public TextView getTextView() {
        return textView;
    }
}
