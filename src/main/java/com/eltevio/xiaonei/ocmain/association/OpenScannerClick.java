/*
 * A click listener that opens ZXingScannerActivity from the fragment's host context when tapped,
 * starting it through the fragment's startActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class OpenScannerClick implements View.OnClickListener {

    /**
     * This is the fragment that gives the context and launches the scanner.
     */
    final AssociationFragment fragment;

    OpenScannerClick(AssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), ZXingScannerActivity.class);
        fragment.startActivity(intent);
    }
}
