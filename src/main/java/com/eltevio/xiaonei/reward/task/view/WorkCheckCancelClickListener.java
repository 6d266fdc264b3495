/*
 * Closes the verification dialog without sending anything when cancel is clicked; the stored
 * parent callback is not used by the click.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class WorkCheckCancelClickListener implements View.OnClickListener{
    final  WorkCheckDialogCallback parent;
    final CustomDialog dialog ;

    WorkCheckCancelClickListener(WorkCheckDialogCallback parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
