package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: the title in the middle and a button on the right, hidden until a screen
 * gives it a word and a listener.
 */
public class OCTitleLayout extends RelativeLayout {
    private final TextView titleView;
    private final TextView rightBtn;

    public OCTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        rightBtn = new TextView(context);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(30, 0, 30, 0);
        rightBtn.setVisibility(View.GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBtn, rightParams);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public TextView getRightBtn() {
        return rightBtn;
    }
}
