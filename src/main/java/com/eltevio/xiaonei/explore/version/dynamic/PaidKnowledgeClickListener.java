/*
 * Type-dialog entry for paid knowledge: sets list type 4 with its own navigation values, resets
 * the offset and reloads before dismissing.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;

import com.eltevio.dgc.widget.CustomDialog;

class PaidKnowledgeClickListener implements View.OnClickListener {

    final DynamicTypeDialogBinder host;
    final CustomDialog dialog;

    PaidKnowledgeClickListener(DynamicTypeDialogBinder host, CustomDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.host.listType = 4;
        // n_name is what TabPostsSubscriber shows as the heading when a first page arrives.
        host.host.navigationType.n_name = "付费知识";
        host.host.navigationType.type = 4;
        host.host.navigationType.vip = 0;
        host.host.navigationType.n_value = "64,32";
        // Cleared ahead of the reload, so the result replaces the current list.
        host.host.pageIndex = 0;
        host.host.loadNavigationData();
        dialog.dismiss();
    }
}
