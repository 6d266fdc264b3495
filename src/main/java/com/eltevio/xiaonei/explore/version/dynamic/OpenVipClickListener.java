/*
 * Closes the VIP dialog and opens VipPageActivity from the binder's fragment with the extra "open"
 * set to 0. The intent's context comes from the clicked view, whereas ApplyVClickListener uses the
 * fragment's host context.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.VipPageActivity;
import com.eltevio.dgc.widget.CustomDialog;

class OpenVipClickListener implements View.OnClickListener {

    final VipDialogBinder host;
    final CustomDialog dialog;

    OpenVipClickListener(final VipDialogBinder host, final CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(v.getContext(), VipPageActivity.class);
        intent.putExtra("open", 0);
        host.fragment.startActivity(intent);
    }

}
