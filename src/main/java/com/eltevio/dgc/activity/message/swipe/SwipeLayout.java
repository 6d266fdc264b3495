package com.eltevio.dgc.activity.message.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A row that slides its top (last) child to the left to show the child below it (a delete
 * button). open() and close() move it; a swipe to the left or right does the same.
 */
public class SwipeLayout extends FrameLayout {
    private float downX;
    private boolean opened;
    Runnable onOpen;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
        // Slides the top child left by the first child's width, so a two-child row shows its
        // bottom child in full.
        surface().setTranslationX(-getChildAt(0).getWidth());
        if (onOpen != null) {
            onOpen.run();
        }
    }

    public void close() {
        opened = false;
        surface().setTranslationX(0);
    }

    private View surface() {
        // The top child is the last one added.
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is recorded here because a child may take the down event, and
            // onTouchEvent would then never see it.
            downX = event.getX();
        }
        // Takes the gesture from the children once a move goes more than 24 pixels from the down
        // point in either direction. Shorter moves and taps stay with the children.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Measured on release. For example, down at 100 and up at 60 is 40 pixels left, which
            // opens the row. Moves of 24 pixels or less do nothing.
            if (downX - event.getX() > 24) {
                open();
            } else if (event.getX() - downX > 24) {
                close();
            }
        }
        // Consumes every event so the move and release keep arriving here.
        return true;
    }
}
