/*
 * Starts ZXingScannerActivity through the host fragment when its popup entry is tapped, then
 * dismisses the popup it was built with, so it is not left open.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.ZXingScannerActivity;

/**
 * 扫一扫 点击事件
 */

class ScanClickListener implements View.OnClickListener {
    final RecommendFragment host;
    final PopupWindow popup;

    ScanClickListener(RecommendFragment host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getHostContext(), ZXingScannerActivity.class);
        host.startActivity(intent);
        popup.dismiss();
    }
}
