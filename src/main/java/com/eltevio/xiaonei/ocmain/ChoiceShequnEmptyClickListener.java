/*
 * Calls selectProperty with an empty string. GqCodeDialogSubmitListener uses the same entry point,
 * but it passes a trimmed, non-empty code.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class ChoiceShequnEmptyClickListener implements View.OnClickListener {
    final ChoiceShequnPropertyActivity activity;

    ChoiceShequnEmptyClickListener(ChoiceShequnPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectProperty("");
    }
}
