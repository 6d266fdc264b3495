/*
 * Dialog click handler that runs requestDynamicAction on the detail activity for whichever button
 * index it receives.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DynamicDetailInfoActivity activity;

    DialogConfirmListener(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.requestDynamicAction();
    }
}
