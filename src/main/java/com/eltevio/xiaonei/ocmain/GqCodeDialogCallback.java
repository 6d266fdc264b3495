/*
 * Sets up the GQ code dialog for ChoiceShequnPropertyActivity. The tips text shows the string
 * given at construction, the cancel button just dismisses the dialog, and the submit button reads
 * the code field through GqCodeDialogSubmitListener. The edit text and the dialog are passed to
 * the listeners because this callback keeps no reference to them itself.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class GqCodeDialogCallback implements CustomDialog.DialogViewCallback {
    final ChoiceShequnPropertyActivity activity;
    final String tips;

    GqCodeDialogCallback(ChoiceShequnPropertyActivity activity, String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public void onViewCreated(View v, CustomDialog dialog) {
        EditText editText = (EditText) v.findViewById(R.id.et_dialog_gq_code);
        TextView submitText = (TextView) v.findViewById(R.id.tv_dialog_gq_code_submit);
        TextView cancelText = (TextView) v.findViewById(R.id.tv_dialog_gq_code_cancel);
        TextView tipsText = (TextView) v.findViewById(R.id.tv_dialog_gq_code_tips);
        tipsText.setText(tips);
        cancelText.setOnClickListener(new GqCodeDialogCancelListener(this, dialog));
        submitText.setOnClickListener(new GqCodeDialogSubmitListener(this, editText, dialog));
    }
}
