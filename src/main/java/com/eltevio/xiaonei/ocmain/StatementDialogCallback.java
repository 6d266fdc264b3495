/*
 * Sets up the statement dialog for CreateAssociationActivity. It stores the dialog's checkbox and
 * two text views in fields of the activity so that StatementCheckListener can restyle them later.
 * The checkbox starts checked. The rule text gets a ProtocolClickListener, and the action text
 * gets a DismissDialogClickListener that holds the dialog.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.StatementDialog;

import selnotia.zhuanlingqian.R;

class StatementDialogCallback implements StatementDialog.DialogViewCallback {
    final CreateAssociationActivity activity;

    StatementDialogCallback(CreateAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View v, CustomDialog dialog) {
        activity.agreeCheck = (CheckBox) v.findViewById(R.id.create_association_statement_cb);
        activity.agreeCheck.setChecked(true);
        activity.statementText = (TextView) v.findViewById(R.id.tv_create_association_statement_rule);
        activity.statementLinkText = (TextView) v.findViewById(R.id.tv_create_association_statement_submit);
        activity.agreeCheck.setOnClickListener(new StatementCheckListener(this));
        activity.statementText.setOnClickListener(new ProtocolClickListener(this));
        // The cast requires that the dialog passed in is a StatementDialog.
        activity.statementLinkText.setOnClickListener(new DismissDialogClickListener(this, (StatementDialog) dialog));
    }
}
