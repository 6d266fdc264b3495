/*
 * Commit handler of the join dialog. It passes the community's app_kind and the trimmed invite
 * code to the activity's joinAssociation, then closes the dialog. An empty or blank field is
 * passed as an empty string.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.widget.CustomDialog;

class JoinConfirmClickListener implements View.OnClickListener {
    final DiscoverSettingHost host;
    final EditText inputView;
    final CustomDialog dialog;

    JoinConfirmClickListener(DiscoverSettingHost host, EditText inviteInput, CustomDialog dialog) {
        this.host = host;
        this.inputView = inviteInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.activity.joinAssociation(host.info.app_kind,inputView.getText().toString().trim());
        dialog.dismiss();
    }
}
