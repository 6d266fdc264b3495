/*
 * Handles taps on the commodity picture grid. Tapping an add cell opens the photo picker, and
 * tapping a picture opens a preview of all uploaded images with their sizes. picList holds the
 * grid cells, while picIds and picPaths are parallel lists of uploaded ids and local paths.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;
import android.widget.AdapterView;

class PicItemClickListener implements AdapterView.OnItemClickListener {

    final ExplorePublishCommodityInfoActivity activity;

    PicItemClickListener(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.picList.isEmpty()) {
            // A two-cell list led by the upload cell is treated as holding no pictures, so a tap
            // on either cell opens the picker.
            if (activity.picList.size() == 2 && activity.picList.get(0).isUploadPic) {
                activity.selectPhotos(null);
            } else {
                // While isFirstPic is set the last cell is the add cell, so tapping it picks more
                // photos.
                if (activity.isFirstPic && position == activity.picList.size() - 1) {
                    activity.selectPhotos(null);
                } else {
                    // Sizes are stored with "w" and "h" prefixes per image id for the preview.
                    for (int i = 0; i < activity.picIds.size(); i++) {
                        activity.imageSizes.put("w" + activity.picIds.get(i), activity.readImageSize(activity.picPaths.get(i)).outWidth + "");
                        activity.imageSizes.put("h" + activity.picIds.get(i), activity.readImageSize(activity.picPaths.get(i)).outHeight + "");
                    }
                    // The tapped cell holds the local path; its index maps to the uploaded image
                    // id.
                    activity.openPreview(activity.picIds.get(activity.picPaths.indexOf(activity.picList.get(position).path)), activity.picIds, activity.imageSizes);
                }
            }
        }
    }
}
