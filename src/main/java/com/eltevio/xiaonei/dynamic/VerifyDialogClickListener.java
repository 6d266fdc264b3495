/*
 * Button handler for a verification dialog shown from DynamicPageHolder. It dismisses the dialog
 * first and then opens ApplyForVActivity from the holder's activity.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.widget.CustomDialog;

class VerifyDialogClickListener implements View.OnClickListener {
    final DynamicPageHolder owner;
    final CustomDialog dialog;

    VerifyDialogClickListener(DynamicPageHolder owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.owner.activity, ApplyForVActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
