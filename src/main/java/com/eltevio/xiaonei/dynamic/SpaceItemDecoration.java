/*
 * Adds bottom spacing to RecyclerView items: mode 0 spaces every item, and mode 1 spaces only the
 * item at layout position 0.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int mode;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any mode other than 0 or 1 adds no space.
        super.getItemOffsets(outRect, view, parent, state);
        switch (mode) {
            case 0:
                outRect.bottom = spacing;
                break;
            case 1:
                if(parent.getChildLayoutPosition(view) == 0) {
                    outRect.bottom = spacing;
                }
                break;
        }
    }

    /**
     * mode keeps its default of 0, so this constructor spaces every item.
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(int spacing, int mode) {
        this.spacing = spacing;
        this.mode = mode;
    }
}
