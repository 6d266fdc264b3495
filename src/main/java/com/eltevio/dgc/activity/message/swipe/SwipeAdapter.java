package com.eltevio.dgc.activity.message.swipe;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A list adapter whose rows are SwipeLayouts, at most one open at a time. itemManager binds each
 * row's SwipeLayout (getSwipeId) to its position.
 */
public abstract class SwipeAdapter extends BaseAdapter {
    /**
     * One manager per adapter, holding the only open row and its position.
     */
    protected final ItemManager itemManager = new ItemManager();

    public abstract int getSwipeId(int position);

    /** The open position, -1 when none is open. */
    public List<Integer> getOpenItems() {
        // Always a list of exactly one element.
        return Collections.singletonList(itemManager.openPosition);
    }

    /** Takes the given row as the open one; null forgets the open row. */
    public void setOpenedItem(SwipeLayout layout) {
        // A non-null layout leaves openPosition unchanged. Only the row's onOpen records a
        // position.
        itemManager.openLayout = layout;
        if (layout == null) {
            itemManager.openPosition = -1;
        }
    }

    public boolean hasOpenedItem() {
        // True only when a row is remembered and that row is still open.
        return itemManager.openLayout != null && itemManager.openLayout.isOpened();
    }

    public void closeOpenedItem() {
        itemManager.closeItem(itemManager.openPosition);
    }

    public class ItemManager {
        int openPosition = -1;
        SwipeLayout openLayout;

        public void initView(View row, int position) {
            updateConvertView(row, position);
        }

        public void updateConvertView(View row, final int position) {
            // Each row must contain a SwipeLayout under the id getSwipeId(position) returns.
            final SwipeLayout layout = (SwipeLayout) row.findViewById(getSwipeId(position));
            // Rows are recycled, so open or closed is re-applied from openPosition. The same view
            // may have been open for another position.
            if (position == openPosition) {
                // Opening is posted because open() uses the first child's width, which is 0 until
                // the row has been laid out.
                layout.post(layout::open);
            } else {
                layout.close();
            }
            // Replaced on every bind, so the callback records the position the row shows now.
            layout.onOpen = () -> {
                // Closes the previously open row so that at most one stays open.
                if (openLayout != null && openLayout != layout) {
                    openLayout.close();
                }
                openLayout = layout;
                openPosition = position;
            };
        }

        public void closeItem(int position) {
            // Closes only when the position matches, but the open row is forgotten in every case.
            if (position == openPosition && openLayout != null) {
                openLayout.close();
            }
            openPosition = -1;
            openLayout = null;
        }
    }
}
