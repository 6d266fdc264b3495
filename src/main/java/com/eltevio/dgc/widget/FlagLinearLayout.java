package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row that shows a user's level flag.
 */
public class FlagLinearLayout extends LinearLayout {

    public FlagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevelView(int level) {
        removeAllViews();
        TextView flag = new TextView(getContext());
        flag.setText("Lv" + level);
        addView(flag);
    }
}
