/*
 * Handles the scan entry of the add popup by starting ZXingScannerActivity from the host activity
 * and then dismissing the popup. It uses startActivity, not a result request, so no scan result
 * comes back here.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class ScanClickListener2 implements View.OnClickListener {
    final RecommendNewFragment fragment;
    final PopupWindow popupWindow;
    ScanClickListener2(RecommendNewFragment fragment, PopupWindow popupWindow){
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        Intent intent =new Intent(fragment.getHostActivity(), ZXingScannerActivity.class);
        fragment.startActivity(intent);
        popupWindow.dismiss();
    }
}
