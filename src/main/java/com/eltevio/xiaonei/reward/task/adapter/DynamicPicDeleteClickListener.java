/*
 * Handles a tap on one picture's delete button. It removes that entry from the adapter's shared
 * list, passes the removed file path to the optional listener, then refreshes the adapter so every
 * cell is rebound with its new position.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.view.View;

import com.eltevio.dgc.entity.DynamicPicListEntity;

class DynamicPicDeleteClickListener implements View.OnClickListener {
    final DynamicPicAdapter outer;
    final int position;
    final DynamicPicListEntity entity;

    DynamicPicDeleteClickListener(DynamicPicAdapter outer, int position, DynamicPicListEntity entity) {
        this.outer = outer;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        outer.pics.remove(position);
        if ( outer.listener != null )
            outer.listener.onPicRemoved(entity.path);
        // Refreshing last makes getView hand out new listeners, so the positions they hold match
        // the shortened list.
        outer.notifyDataSetChanged();
    }
}
