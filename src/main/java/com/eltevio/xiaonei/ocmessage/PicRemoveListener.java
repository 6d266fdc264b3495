package com.eltevio.xiaonei.ocmessage;

import com.eltevio.xiaonei.reward.task.adapter.DynamicPicAdapter;

/**
 * Keeps the picture lists and the add entry consistent when a photo is deleted.
 */
class PicRemoveListener implements DynamicPicAdapter.OnPicDeleteListener {

    private final ReportAssociationActivity activity;

    PicRemoveListener(ReportAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicRemoved(String path) {
        // Nine photos means the add entry was removed when the grid filled. Deleting one brings it
        // back at the end and re-enables uploading.
        if (activity.picIds.size() == 9) {
            activity.uploadEnabled = true;
            activity.picList.add(activity.picList.size(), activity.addPicEntry);
        }
        // The id must be removed first, because its index is looked up from the path that is
        // still in picPaths.
        activity.picIds.remove(activity.picPaths.indexOf(path));
        activity.picPaths.remove(path);
    }
}
