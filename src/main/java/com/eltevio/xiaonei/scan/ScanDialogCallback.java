/*
 * Binds the three buttons of the scan-or-save dialog once its view exists. Each listener receives
 * this callback, which carries the long-click listener and the image url, plus the dialog so the
 * handler can close it.
 */
package com.eltevio.xiaonei.scan;

import android.view.View;

import com.eltevio.dgc.widget.BaseBottomDialog;
import com.eltevio.dgc.widget.BottomDialog;

import selnotia.zhuanlingqian.R;

class ScanDialogCallback implements BottomDialog.ViewListener {
    final QrImageLongClickListener owner;
    final String imageUrl;

    ScanDialogCallback(QrImageLongClickListener owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void bindView(View view, BaseBottomDialog dialog) {
        // 点击"取消"按钮
        view.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));

        // 点击“识别图片”
        view.findViewById(R.id.tv_scan_img).setOnClickListener(new ScanImageClickListener(this, dialog));

        // 点击“保存图片”按钮
        view.findViewById(R.id.tv_save_img).setOnClickListener(new SaveImageClickListener(this, dialog));
    }
}
