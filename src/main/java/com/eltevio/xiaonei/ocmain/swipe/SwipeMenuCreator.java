package com.eltevio.xiaonei.ocmain.swipe;

/**
 * Fills the swipe menu of a row with its items.
 */
public interface SwipeMenuCreator {
    /**
     * Called once for each row built, with a new empty menu.
     */
    void create(SwipeMenu menu);
}
