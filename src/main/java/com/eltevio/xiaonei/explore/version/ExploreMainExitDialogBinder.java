/*
 * Wires the two buttons of the exit dialog once its view is created. Submit gets a
 * ClearDataClickListener and cancel gets a DismissDialogClickListener, each built with this binder
 * and the dialog.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class ExploreMainExitDialogBinder implements CustomDialog.DialogViewCallback {
    final ExploreVersionMainActivity activity;

    ExploreMainExitDialogBinder(ExploreVersionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        // findViewById returns null if the dialog layout lacks these ids, and the
        // setOnClickListener calls below would then throw.
        TextView submit = (TextView) view.findViewById(R.id.tv_exit_shequn_submit);
        TextView cancel = (TextView) view.findViewById(R.id.tv_exit_shequn_cancel);
        submit.setOnClickListener(new ClearDataClickListener(this, dialog));
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }
}
