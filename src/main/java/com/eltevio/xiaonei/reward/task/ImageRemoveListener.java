package com.eltevio.xiaonei.reward.task;

import com.eltevio.xiaonei.reward.task.adapter.DynamicPicAdapter;

class ImageRemoveListener implements DynamicPicAdapter.OnPicDeleteListener {
    final RewardTaskInfoActivity activity;

    ImageRemoveListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicRemoved(String path) {
        // With three pictures the "add picture" entry was hidden; show it again.
        if (activity.photoIds.size() == 3) {
            activity.picAllowed = true;
            activity.picEntries.add(activity.picEntries.size(), activity.addPicEntry);
        }
        // The index must be read before photoPaths drops the path, or the parallel lists fall
        // out of step.
        activity.photoIds.remove(activity.photoPaths.indexOf(path));
        activity.photoPaths.remove(path);
        // The grid is resized after both lists change so it matches the new count.
        activity.adjustGridWidth();
    }
}
