/*
 * Opens a photo preview when a picture in the task details grid is tapped, passing the tapped
 * image id and the whole list.
 */
package com.eltevio.xiaonei.reward.task;

import com.eltevio.xiaonei.reward.task.adapter.PictureAdapter;

import java.util.ArrayList;

class DetailsImageClickListener implements PictureAdapter.OnPictureClickListener {
    final TaskDetailsSubscriber subscriber;
    final ArrayList imageList;

    DetailsImageClickListener(TaskDetailsSubscriber subscriber, ArrayList imageList) {
        this.subscriber = subscriber;
        this.imageList = imageList;
    }

    @Override
    public void onClick(int pos, String imgId) {
        // The id is read by pos from the list shared with PictureAdapter, so grid position and
        // list index match.
        subscriber.activity.showPhotoPreview((String) imageList.get(pos), imageList);
    }
}
