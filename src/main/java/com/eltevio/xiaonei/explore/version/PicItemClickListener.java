package com.eltevio.xiaonei.explore.version;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the picker or a preview for a tapped picture cell.
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

    final ExplorePublishCommodityInfoActivity activity;

    PicItemClickListener(ExplorePublishCommodityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.picList.isEmpty()) {
            // Two cells with the first being the upload placeholder means no picture yet, so any
            // tap opens the picker.
            if (activity.picList.size() == 2 && activity.picList.get(0).isUploadPic) {
                activity.selectPhotos(null);
            } else {
                // The last cell is the add button while isFirstPic is true.
                if (activity.isFirstPic && position == activity.picList.size() - 1) {
                    activity.selectPhotos(null);
                } else {
                    // Sizes are stored with "w" and "h" prefixes per picture path for the preview.
                    for (int i = 0; i < activity.picPaths.size(); i++) {
                        activity.imageSizes.put("w" + activity.picPaths.get(i), activity.readImageSize(activity.uploadedPaths.get(i)).outWidth + "");
                        activity.imageSizes.put("h" + activity.picPaths.get(i), activity.readImageSize(activity.uploadedPaths.get(i)).outHeight + "");
                    }
                    // The tapped cell holds the uploaded URL; its index maps back to the local
                    // path.
                    activity.openPreview(activity.picPaths.get(activity.uploadedPaths.indexOf(activity.picList.get(position).path)), activity.picPaths, activity.imageSizes);
                }
            }
        }
    }
}
