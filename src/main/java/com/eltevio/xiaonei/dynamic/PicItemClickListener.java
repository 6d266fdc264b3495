/*
 * Handles taps on the publish screen's picture grid after hiding the keyboard. The trailing add
 * tile opens the picture chooser. Any other tile records each picture's width and height in
 * picSizes, keyed w or h plus the picture name, and then calls uploadPics with the tapped
 * picture's name.
 */
package com.eltevio.xiaonei.dynamic;

import android.view.View;
import android.widget.AdapterView;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final PublishDynamicActivity2 activity;

    PicItemClickListener(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.keyboardHelper.hide();
        // The last item is the "add picture" entry only while the add entry is shown
        if (activity.addButtonShown && position == activity.picEntities.size() - 1) {
            activity.choosePics(null);
        } else {
            for (int i = 0; i < activity.picNames.size(); i++) {
                activity.picSizes.put("w" + activity.picNames.get(i), activity.decodeBounds(activity.picPaths.get(i)).outWidth + "");
                activity.picSizes.put("h" + activity.picNames.get(i), activity.decodeBounds(activity.picPaths.get(i)).outHeight + "");
            }
            // The tapped entry's path is mapped to its index in picPaths to find the matching name
            // in picNames.
            activity.uploadPics(activity.picNames.get(activity.picPaths.indexOf(activity.picEntities.get(position).path)), activity.picNames, activity.picSizes);
        }
    }
}
