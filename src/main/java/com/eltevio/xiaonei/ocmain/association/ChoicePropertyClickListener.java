/*
 * Opens ChoiceShequnPropertyActivity from the host fragment's context when its popup entry is
 * tapped, then dismisses the popup that held the entry.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;

/**
 * 社群性质 点击事件
 */

class ChoicePropertyClickListener implements View.OnClickListener {
    final RecommendFragment host;
    final PopupWindow popup;

    ChoicePropertyClickListener(RecommendFragment host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getHostContext(), ChoiceShequnPropertyActivity.class);
        // startActivity is called on the host fragment rather than on a Context, and the popup
        // closes only after the activity has been started.
        host.startActivity(intent);
        popup.dismiss();
    }
}
