/*
 * Opens ZXingScannerActivity when the scan icon in the association list's search header is tapped;
 * unlike ScanMenuListener, there is no popup to dismiss.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class ScanHeaderClickListener implements View.OnClickListener {

    final AssociationMessageFragment fragment;

    ScanHeaderClickListener(AssociationMessageFragment occMainMessageFragment) {
        this.fragment = occMainMessageFragment;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent(fragment.getHostContext(), ZXingScannerActivity.class);
        fragment.startActivity(scanIntent);
    }
}
