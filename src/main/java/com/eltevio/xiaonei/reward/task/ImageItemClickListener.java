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
            // selectedPhotoPaths and pendingPaths are parallel lists, so index i refers to
            // the same picture in both.
            for (int i = 0; i < activity.selectedPhotoPaths.size(); i++) {
                // Sizes are keyed by a "w" or "h" prefix plus the selected path, e.g.
                // "w/img.jpg" maps to "1080".
                activity.photoSizes.put("w" + activity.selectedPhotoPaths.get(i), activity.decodeImageBounds(activity.pendingPaths.get(i)).outWidth + "");
                activity.photoSizes.put("h" + activity.selectedPhotoPaths.get(i), activity.decodeImageBounds(activity.pendingPaths.get(i)).outHeight + "");
            }
            // The tapped entry's file path is mapped back through pendingPaths to find its
            // selected path.
            activity.previewPhotos(activity.selectedPhotoPaths.get(activity.pendingPaths.indexOf(activity.picEntries.get(position).path)), activity.selectedPhotoPaths, activity.photoSizes);
        }
    }
}
