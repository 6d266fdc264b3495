/*
 * Removes a deleted picture from the parallel id and path lists and restores grid cells. At nine
 * pictures the add cell returns at the end, and when none remain the upload cell goes first. The
 * grid layout is then rebuilt.
 */
package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.adapter.PicGridAdapter;

class PicRemoveCallback implements PicGridAdapter.OnPicDeleteListener {

    final ExplorePublishCommodityInfoActivity activity;

    PicRemoveCallback(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicDelete(String path) {
        // The size is read before removal, so 9 here means a full grid that had no add cell.
        if (activity.picIds.size() == 9) {
            activity.isFirstPic = true;
            activity.picList.add(activity.picList.size(), activity.addPicEntity);
        }
        // picIds and picPaths share indexes, so the index is taken before the path is
        // removed.
        activity.picIds.remove(activity.picPaths.indexOf(path));
        activity.picPaths.remove(path);
        if (activity.picIds.size() == 0) {
            activity.picList.add(0, activity.uploadPicEntity);
        }
        activity.setupGridLayout();
    }
}
