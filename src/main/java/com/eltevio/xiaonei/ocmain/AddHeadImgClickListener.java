/*
 * Opens the photo picker from CreateAssociationActivity so the user can choose a head image. The
 * extra add_head_img_action is set to 1, and the picker's result comes back to the activity with
 * request code 1.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.photoselector.AddPhotosActivity;

class AddHeadImgClickListener implements View.OnClickListener {
    final CreateAssociationActivity activity;

    AddHeadImgClickListener(CreateAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddPhotosActivity.class);
        intent.putExtra("add_head_img_action", 1);
        activity.startActivityForResult(intent, 1);
    }
}
