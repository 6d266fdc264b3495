/*
 * Click handler in the icon-change popup that closes the popup and opens the photo picker for a
 * head image, with the result returned to the icon detail activity.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.widget.CommonPopupWindow;

class CameraOrPhotoClickListener implements View.OnClickListener {

    final ModifierMenuInitializer owner;

    final CommonPopupWindow popup;

    CameraOrPhotoClickListener(ModifierMenuInitializer owner, CommonPopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        final Intent addPhotosActivity = new Intent(owner.activity, AddPhotosActivity.class);
        addPhotosActivity.putExtra("add_head_img_action", 1);
        // The picked result comes back to owner.activity's onActivityResult under request code 1.
        owner.activity.startActivityForResult(addPhotosActivity, 1);
    }
}
