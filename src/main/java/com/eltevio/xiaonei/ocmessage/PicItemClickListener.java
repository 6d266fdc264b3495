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
                // picIds and picPaths are parallel lists, so index i refers to the same picture
                // in both. Sizes are stored under "w"+id and "h"+id.
                for (int i = 0; i < activity.picIds.size(); i++) {
                    activity.picSizes.put("w" + activity.picIds.get(i), "" + activity.decodeBounds(activity.picPaths.get(i)).outWidth);
                    activity.picSizes.put("h" + activity.picIds.get(i), "" + activity.decodeBounds(activity.picPaths.get(i)).outHeight);
                }
                // The clicked cell's path gives its index in picPaths. That index selects the
                // matching image id to open first.
                activity.previewPhotos(activity.picIds.get(activity.picPaths.indexOf(activity.picList.get(position).path)), activity.picIds, activity.picSizes);
            }
    }
}
