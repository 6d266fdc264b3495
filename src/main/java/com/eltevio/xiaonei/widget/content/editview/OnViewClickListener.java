package com.eltevio.xiaonei.widget.content.editview;

import android.view.View;

/**
 * Told of taps on an editor item: the view tapped and the item it belongs to.
 */
public interface OnViewClickListener {
    void onViewClick(View source, View item);

    /**
     * The item asks to be taken out; source is the view tapped.
     */
    void onViewRemove(View source, View item);

    void onViewLongClick(View source, View item);
}
