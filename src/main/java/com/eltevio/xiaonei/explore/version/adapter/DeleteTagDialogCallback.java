/*
 * Fills in the delete-tag dialog once its view exists: it shows a prompt naming the tag and
 * attaches the cancel and submit listeners. Both listeners get this callback, so submit can reach
 * the adapter and the tag id.
 */
package com.eltevio.xiaonei.explore.version.adapter;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

class DeleteTagDialogCallback implements CustomDialog.DialogViewCallback {
    final OperationTagAdapter adapter;
    final String tagName;
    final String tagId;

    DeleteTagDialogCallback(OperationTagAdapter adapter, String tagName, String tagId) {
        this.adapter = adapter;
        this.tagName = tagName;
        this.tagId = tagId;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        TextView title = (TextView) view.findViewById(R.id.tv_explore_delete_tag_name);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_explore_delete_tag_cancel);
        TextView updateBtn = (TextView) view.findViewById(R.id.tv_explore_delete_tag_submit);

        // The prompt asks whether to delete the business tag and shows its name in quotes.
        title.setText("是否删除\"" + tagName + "\"业务标签");

        cancelBtn.setOnClickListener(new DeleteCancelListener(this,dialog));
        updateBtn.setOnClickListener(new DeleteSubmitListener(this, dialog));

    }
}
