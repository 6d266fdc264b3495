package com.eltevio.xiaonei.ocmessage;

import android.view.View;
import android.widget.AdapterView;

/**
 * While uploading is enabled, the last grid cell is the add-picture entry, not a photo.
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

    private final ReportAssociationActivity activity;

    PicItemClickListener(ReportAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the last cell opens the photo selector instead of a preview.
            if (activity.uploadEnabled && position == activity.picList.size() - 1) {
                activity.openPhotoSelector(null);
            } else {
                // picPaths and picUrls are parallel lists, so index i refers to the same picture
                // in both. Sizes are stored under "w"+path and "h"+path.
                for (int i = 0; i < activity.picPaths.size(); i++) {
                    activity.picSizes.put("w" + activity.picPaths.get(i), "" + activity.decodeBounds(activity.picUrls.get(i)).outWidth);
                    activity.picSizes.put("h" + activity.picPaths.get(i), "" + activity.decodeBounds(activity.picUrls.get(i)).outHeight);
                }
                // The clicked cell's url gives its index in picUrls. That index selects the
                // matching local path to open first.
                activity.previewPhotos(activity.picPaths.get(activity.picUrls.indexOf(activity.picList.get(position).path)), activity.picPaths, activity.picSizes);
            }
    }
}
