/*
 * Sends the join request from the join dialog's commit button with the association id held by the
 * dialog callback and the trimmed invite text, then closes the dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.CustomDialog;

class JoinAssociationCommitClickListener implements View.OnClickListener {

    final JoinAssociationDialogCallback outer;
    final EditText inviteInput;
    final CustomDialog dialog;

    JoinAssociationCommitClickListener(JoinAssociationDialogCallback outer, EditText et, CustomDialog dialog) {
        this.outer = outer;
        this.inviteInput = et;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming turns input that holds only spaces into an empty string before it is sent.
        outer.activity.joinAssociation(outer.associationId, inviteInput.getText().toString().trim());
        this.dialog.dismiss();
    }
}
