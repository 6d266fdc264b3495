/*
 * Delete action for one publish picture. It removes the entry at its bound position from the
 * adapter's list, reports the removed file path to the remove callback if one is set, then redraws
 * the grid.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.DynamicPicListEntity;

class PublishPicDeleteListener implements View.OnClickListener {
    final PublishPicAdapter adapter;
    final int position;
    final DynamicPicListEntity entity;

    PublishPicDeleteListener(PublishPicAdapter adapter, int position, DynamicPicListEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.entities.remove(position);
        if (adapter.removeCallback != null) {
            adapter.removeCallback.onPicDelete(entity.path);
        }

        adapter.notifyDataSetChanged();
    }
}
