/*
 * Title bar on a RelativeLayout with a centred title, a right button aligned to the right edge and
 * a back button at the left. Both buttons start hidden. The right button appears as soon as its
 * text is non-empty and hides again when it is emptied. The back button appears once a screen
 * fetches it.
 */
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
    /**
     * Its visibility follows its text through the watcher below, so screens should change the text
     * rather than the visibility directly.
     */
    private final TextView rightBtn;
    private final TextView leftBtn;

    public OCTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        // Wrap-content centred in the parent, so a long title can run under the buttons.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        rightBtn = new TextView(context);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(30, 0, 30, 0);
        rightBtn.setVisibility(View.GONE);
        // Full height, so the whole bar height can be tapped.
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBtn, rightParams);
        rightBtn.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Example: setText("Save") shows it, and setText("") hides it again.
                rightBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        leftBtn = new TextView(context);
        leftBtn.setGravity(Gravity.CENTER);
        leftBtn.setPadding(30, 0, 30, 0);
        leftBtn.setText("返回");
        leftBtn.setVisibility(View.GONE);
        // It has no position rule, so it sits at the top-left. It is added last and is therefore
        // drawn over the title if they overlap.
        addView(leftBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The back button on the left, shown to the screen that asks for it. */
    public TextView getLeftBtn() {
        leftBtn.setVisibility(View.VISIBLE);
        return leftBtn;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Gives only the view; it stays hidden until a screen gives it non-empty text.
     */
    public TextView getRightBtn() {
        return rightBtn;
    }
}
