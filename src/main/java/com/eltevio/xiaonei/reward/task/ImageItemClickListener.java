package com.eltevio.xiaonei.reward.task;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final RewardTaskInfoActivity activity;

    ImageItemClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid entry is the "add picture" entry only while pictures may be added.
        if (activity.picAllowed && position == activity.picEntries.size() - 1) {
            activity.pickPhotos(null);
        } else {
            // photoIds and photoPaths are parallel lists, so index i refers to
            // the same picture in both.
            for (int i = 0; i < activity.photoIds.size(); i++) {
                // Sizes are keyed by a "w" or "h" prefix plus the image id, e.g.
                // "wabc123" maps to "1080".
                activity.photoSizes.put("w" + activity.photoIds.get(i), activity.decodeImageBounds(activity.photoPaths.get(i)).outWidth + "");
                activity.photoSizes.put("h" + activity.photoIds.get(i), activity.decodeImageBounds(activity.photoPaths.get(i)).outHeight + "");
            }
            // The tapped entry's file path is mapped back through photoPaths to find its
            // image id.
            activity.previewPhotos(activity.photoIds.get(activity.photoPaths.indexOf(activity.picEntries.get(position).path)), activity.photoIds, activity.photoSizes);
        }
    }
}
