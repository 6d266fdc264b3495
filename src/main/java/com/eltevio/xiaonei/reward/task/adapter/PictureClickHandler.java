/*
 * Click listener tied to one adapter position: it reports that position and the item string at
 * that moment to the adapter's listener, if one is set.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.view.View;

class PictureClickHandler implements View.OnClickListener {
    final PictureAdapter adapter;
    final int position;

    PictureClickHandler(PictureAdapter pictureadapter, int i) {
        adapter = pictureadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so a listener set after binding still gets clicks.
        if(adapter.listener!=null)
            adapter.listener.onClick(position,adapter.items.get(position));
    }
}
