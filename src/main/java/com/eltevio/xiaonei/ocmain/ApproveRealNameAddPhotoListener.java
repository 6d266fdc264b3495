/*
 * Opens the photo picker from the real-name approval screen with add_head_img_action set to 1,
 * using request code 1, which Android hands back to the activity's onActivityResult with the
 * chosen photo.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.photoselector.AddPhotosActivity;

class ApproveRealNameAddPhotoListener implements View.OnClickListener {
    final ApproveRealNameInfoActivity activity;

    ApproveRealNameAddPhotoListener(ApproveRealNameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddPhotosActivity.class);
        intent.putExtra("add_head_img_action", 1);
        activity.startActivityForResult(intent, 1);
    }
}
