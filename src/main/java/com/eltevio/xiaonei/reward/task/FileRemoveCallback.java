/*
 * Removes one attached file row from RewardTaskInfoActivity, taking its view out of fileContainer
 * and its id out of uploadedFileIds; clicks and long clicks do nothing.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

import com.eltevio.xiaonei.widget.content.editview.OnViewClickListener;

class FileRemoveCallback implements OnViewClickListener {
    final RewardTaskInfoActivity activity;
    final String fileId;

    FileRemoveCallback(RewardTaskInfoActivity activity, String fileId) {
        this.activity = activity;
        this.fileId = fileId;
    }

    @Override
    public void onViewClick(View source, View adjustedView) {

    }

    @Override
    public void onViewRemove(View source, View adjustedView) {
        // Removal is skipped while a layout animation runs, so a tap during it leaves both view
        // and id in place.
        if (!activity.layoutTransition.isRunning()) {
            activity.fileContainer.removeView(adjustedView);
            activity.uploadedFileIds.remove(fileId);
        }
    }

    @Override
    public void onViewLongClick(View source, View adjustedView) {

    }
}
