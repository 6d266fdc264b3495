package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.widget.DialogViewHolder;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * The members' area publish dialog: its close button.
 */
class PublishDialogCallback implements CustomDialog.ViewConverter {
    final VipAreaActivity activity;

    PublishDialogCallback(VipAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convertView(DialogViewHolder holder, CustomDialog dialog) {
        holder.getView(R.id.tv_vip_area_publish_close).setOnClickListener(v -> dialog.dismiss());
    }
}
