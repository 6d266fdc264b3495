/*
 * Binds the icon-change popup's content view. The camera-or-photo, save and cancel entries each
 * get a listener holding this initializer, which gives access to the icon detail activity, and the
 * popup, which each action dismisses.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.widget.CommonPopupWindow;

import selnotia.zhuanlingqian.R;

class ModifierMenuInitializer implements com.eltevio.dgc.widget.popup.PopupViewBinder {

    final PersonalIconDetailActivity activity;

    ModifierMenuInitializer(PersonalIconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindView(View contentView, CommonPopupWindow popupWindow) {
        ((TextView) contentView.findViewById(R.id.tv_modifier_icon_camera_or_photo))
                .setOnClickListener(new CameraOrPhotoClickListener(this, popupWindow));
        ((TextView) contentView.findViewById(R.id.tv_modifier_icon_save)).setOnClickListener(new SaveIconClickListener(this, popupWindow));
        ((RelativeLayout) contentView.findViewById(R.id.rl_modifier_icon_cancel)).setOnClickListener(new CancelIconClickListener(this, popupWindow));
    }
}
