/*
 * Submit button of the GQ code dialog. It checks the typed code and passes it on to
 * selectProperty.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.CustomDialog;

class GqCodeDialogSubmitListener implements View.OnClickListener {
    final GqCodeDialogCallback parent;
    final EditText input;
    final CustomDialog dialog;

    GqCodeDialogSubmitListener(GqCodeDialogCallback parent, EditText input, CustomDialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Blank or whitespace-only input shows a prompt and keeps the dialog open. Otherwise, the
        // trimmed text is submitted and the dialog closes.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            parent.activity.showMessage("请输入GQ码！");
        } else {
            parent.activity.selectProperty(input.getText().toString().trim());
            dialog.dismiss();
        }
    }
}
