/*
 * Tracks one batch of photo uploads for RewardTaskInfoActivity. Every reply, success or failure,
 * raises the activity's shared uploadCount. When that count reaches the batch size, the loading
 * dialog closes and the counter returns to zero for the next batch. Each uploaded photo's id and
 * path are recorded, and the photo goes into the picture grid.
 */
package com.eltevio.xiaonei.reward.task;

import android.widget.Toast;

import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.view.UploadView;

class TaskInfoUploadCallback implements UploadView {
    /**
     * The number of uploads started in this batch; it is compared with the shared counter to
     * detect the last reply.
     */
    final int count;
    final RewardTaskInfoActivity activity;

    TaskInfoUploadCallback(RewardTaskInfoActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override public void onUploadStart(String str) {}

    @Override public void onUploadSuccess(String imageId, String localPath) {
        activity.uploadCount++;
        activity.photoIds.add(imageId);
        activity.photoPaths.add(localPath);
        // The new picture goes just before the last entry, so picEntries must never be empty here.
        // Starting from the add button alone, three successes give four entries.
        activity.picEntries.add(activity.picEntries.size() - 1,
                new DynamicPicListEntity(localPath));
        // the last entry is the add button; drop it once the grid is full
        if (activity.picEntries.size() == 4) {
            activity.picAllowed = false;
            // At four entries, dropping the add button leaves three pictures, and picAllowed is
            // set to false.
            activity.picEntries.remove(activity.picEntries.size() - 1);
        }
        activity.adapter.notifyDataSetChanged();
        activity.adjustGridWidth();
        // The dialog closes only on the reply that completes the batch; earlier replies leave it
        // open.
        if (count == activity.uploadCount) {
            activity.progressDialog.dismissLoading();
            activity.uploadCount = 0;
        }
    }

    @Override public void onUploadFailed(String path, String message) {
        activity.uploadCount++;
        // The last reply of a batch closes the dialog without a toast, even when that reply is a
        // failure; earlier failures show their message.
        if (activity.uploadCount == count) {
            activity.progressDialog.dismissLoading();
            activity.uploadCount = 0;
        } else {
            Toast.makeText(activity.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
