/*
 * Updates the publish screen when a picture is removed from the grid. It restores the add-picture
 * tile if the grid was full, drops the picture from the parallel name and path lists, and enables
 * publishing only while a picture or non-blank text remains.
 */
package com.eltevio.xiaonei.dynamic;

import android.graphics.Color;
import android.text.TextUtils;

class PicDeleteCallback implements com.eltevio.dgc.adapter.PicGridAdapter.OnPicDeleteListener {
    final PublishDynamicActivity2 activity;

    PicDeleteCallback(PublishDynamicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPicDelete(String path) {
        // Nine pictures means the add tile was not shown, so it is put back at the end of the
        // grid.
        if (activity.picNames.size() == 9) {
            activity.addButtonShown = true;
            activity.picEntities.add(activity.picEntities.size(), activity.addEntity);
        }
        // The index is looked up in picPaths before the path is removed, because picNames and
        // picPaths hold each picture at the same position.
        activity.picNames.remove(activity.picPaths.indexOf(path));
        activity.picPaths.remove(path);
        String content = activity.editorView.getCurFousEditText().getText().toString();
        boolean isContentEmpty = false;
        if (TextUtils.isEmpty(content)) {
            isContentEmpty = true;
        } else {
            if (content.trim().isEmpty()) {
                isContentEmpty = true;
            }
        }
        // Grey text with a disabled button marks the state with nothing to publish.
        activity.publishButton.setTextColor(activity.picNames.isEmpty() && isContentEmpty ? Color.parseColor("#777777") : Color.parseColor("#ff6600"));
        activity.publishButton.setEnabled(!(activity.picNames.isEmpty() && isContentEmpty));
        activity.countText.setTextColor(activity.picNames.isEmpty() && isContentEmpty ? Color.parseColor("#777777") : Color.parseColor("#333333"));
    }
}
