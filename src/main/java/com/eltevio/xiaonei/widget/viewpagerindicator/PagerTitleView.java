package com.eltevio.xiaonei.widget.viewpagerindicator;

/**
 * A tab's title, told when its page is selected or left.
 */
public interface PagerTitleView {
    /**
     * Called for the selected tab; onDeselected goes to every other tab.
     */
    void onSelected();

    void onDeselected();
}
