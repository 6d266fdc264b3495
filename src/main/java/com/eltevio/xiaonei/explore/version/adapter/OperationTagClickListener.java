/*
 * Opens the delete confirmation for the tapped label by passing its id and name to the adapter's
 * showDeleteDialog.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;

import com.eltevio.dgc.entity.api.ShequnLabelsApi;

class OperationTagClickListener implements View.OnClickListener {
    final OperationTagAdapter adapter;
    final ShequnLabelsApi.ShequnLabelEntity label;

    OperationTagClickListener(OperationTagAdapter adapter, ShequnLabelsApi.ShequnLabelEntity label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(label.getTag_id(),label.getTag_name());
    }

}
