/*
 * Wraps any adapter it is given so that each row becomes a SwipeRow: the adapter's view, with a
 * button strip placed just past its right edge and revealed by scrolling the row sideways. A drag
 * counts once the finger has moved past the touch slop and more sideways than up or down. The
 * touched row then follows the finger, clamped between closed (0) and fully open (the strip's
 * width). On release the row snaps open or shut at the halfway mark. openRow tracks at most one
 * open row, and a press anywhere else closes it.
 */
package com.eltevio.xiaonei.ocmain.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows slide left under the finger to show a menu made by the SwipeMenuCreator;
 * a tap on a menu item reports the row's adapter position and the item's index.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuStateChangeListener menuStateChangeListener;
    private OnSwipeListener swipeListener;
    /**
     * The system's minimum distance in pixels before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a move qualifies as horizontal and kept until release, so the row keeps following
     * the finger even if later moves turn vertical.
     */
    private boolean swiping;
    /**
     * Null when the press missed every row or landed on a child that is not a SwipeRow.
     */
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter passes through unwrapped. The wrapper forwards counts, items, ids, view
        // types and observers, and changes only getView.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
                // The recycled row's first child goes to the adapter as its convertView, so the
                // adapter's own recycling still works inside the wrapper.
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                // A row keeps only the content it was built with, so a new row is built when there
                // is none to reuse or when the adapter returned a different view.
                if (row == null || row.getChildAt(0) != content) {
                    row = new SwipeRow(getContext(), content);
                }
                row.position = position;
                // A recycled row may still be scrolled open; resetting it makes every freshly
                // bound row start closed.
                row.scrollTo(0, 0);
                return row;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }
        });
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into an index among the current child views.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        // A press anywhere except the open row closes that row first, even a press outside every
        // row.
        if (openRow != null && openRow != touchRow) {
            close(openRow);
        }
    }

    private boolean horizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Example with a slop of 16: dx 20 with dy 8 counts as a swipe, but dx 20 with dy 25 does
        // not. No move counts when no row was pressed.
        return touchRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children may consume the press before onTouchEvent sees it, so it is recorded here.
        // Returning true on a clearly sideways move then takes the gesture away from the row's
        // children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && horizontal(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || horizontal(ev)) {
                    if (!swiping) {
                        swiping = true;
                        if (swipeListener != null) {
                            swipeListener.onSwipeStart(touchRow.position);
                        }
                    }
                    // For the open row the strip's width is added, so the drag starts from fully
                    // open. Example with a 200 px strip: a closed row dragged 80 px left gives 80;
                    // an open row dragged 50 px right gives -50 + 200 = 150.
                    int offset = (int) (downX - ev.getX()) + (touchRow == openRow ? touchRow.menuWidth() : 0);
                    // Clamping keeps the scroll between 0 and the strip width, so dragging a
                    // closed row to the right, or dragging past the strip, has no further effect.
                    touchRow.scrollTo(Math.max(0, Math.min(offset, touchRow.menuWidth())), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchRow.position);
                    }
                    // Example with a 200 px strip: released at 120 the row snaps open; at exactly
                    // 100 or below it closes, because the test is strictly greater.
                    if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                        touchRow.scrollTo(touchRow.menuWidth(), 0);
                        openRow = touchRow;
                        if (menuStateChangeListener != null) {
                            menuStateChangeListener.onMenuOpen(touchRow.position);
                        }
                    } else {
                        close(touchRow);
                    }
                    // Consuming the release keeps the list from treating the swipe as a click on
                    // the row.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Always scrolls the row shut, but reports onMenuClose only when the row was the open one.
     * Closing a row that was only dragged therefore fires no event.
     */
    private void close(SwipeRow row) {
        row.scrollTo(0, 0);
        if (row == openRow) {
            openRow = null;
            if (menuStateChangeListener != null) {
                menuStateChangeListener.onMenuClose(row.position);
            }
        }
    }

    /**
     * A row: the adapter's view at full width with the menu laid out to its right.
     */
    private class SwipeRow extends ViewGroup {
        int position;
        private final LinearLayout menuLayout;

        /**
         * Each row asks the creator for its own menu, so every row gets its own buttons. With no
         * creator the strip is empty and menuWidth stays 0, leaving nothing to reveal.
         */
        SwipeRow(Context context, View content) {
            super(context);
            addView(content);
            final SwipeMenu menu = new SwipeMenu(context);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuLayout = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setBackground(item.getBackground());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener that returns true keeps the menu open; a return of false, or
                        // no listener, closes this row. position is read at click time, so it
                        // reflects the row's current binding.
                        if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, menu, index)) {
                            close(SwipeRow.this);
                        }
                    }
                });
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuLayout);
        }

        int menuWidth() {
            // Valid only after a measure pass; it equals the sum of the item widths, because each
            // button is laid out with its item's width.
            return menuLayout.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = getChildAt(0);
            // The content gets the list's width and an unspecified height, so the content's own
            // height decides the row's height.
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The strip gets an unspecified width so it can be as wide as its buttons, and exactly
            // the content's height so the buttons fill the row.
            menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View content = getChildAt(0);
            content.layout(0, 0, r - l, content.getMeasuredHeight());
            // The strip starts at the row's right edge, outside its bounds; scrolling the row by
            // up to the strip's width brings it into view.
            menuLayout.layout(r - l, 0, r - l + menuLayout.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
