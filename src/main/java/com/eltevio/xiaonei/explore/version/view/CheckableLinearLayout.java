/*
 * Extends LinearLayout to track a checked state and expose it as state_checked, so selector
 * drawables can react to it. The constructor installs CheckableClickListener through
 * super.setOnClickListener. The overridden setOnClickListener only stores the caller's listener,
 * which the internal listener calls after toggling.
 */
package com.eltevio.xiaonei.explore.version.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * Holds the caller's listener; it stays null until setOnClickListener runs, and the internal
     * listener skips it while null.
     */
    View.OnClickListener clickListener;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }


    public void setupClickListener() {
        super.setOnClickListener(new CheckableClickListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is not passed to super, so the internal toggling listener stays attached to
        // the view.
        clickListener = l;
    }

    private boolean checked = false;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Equal values return early, which avoids a needless drawable refresh.
        if (isChecked != checked) {
            checked = isChecked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableStates, STATE_CHECKED);
        }
        return drawableStates;
    }

}
