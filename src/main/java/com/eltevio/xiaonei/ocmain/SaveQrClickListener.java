/*
 * Click handler that asks the detail activity to save its community QR code, passing true to
 * saveQrCode.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

/**
 * 保存二维码
 */
class SaveQrClickListener implements View.OnClickListener {

    final CreateAssociationSuccessfulActivity activity;

    SaveQrClickListener(CreateAssociationSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveQrCode(true);
    }
}
