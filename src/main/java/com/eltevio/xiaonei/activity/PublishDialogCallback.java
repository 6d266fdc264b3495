/*
 * Fills the members' area publish dialog: when its views are converted, each publish row is stored
 * on VipAreaActivity and given a click that opens one editor with a Channel built for that row.
 * The editor receives the Channel as "pindao_info" and post_vip 1, and the dialog closes after any
 * choice.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.PicCirclePostActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.channel.business.PostGoodsActivity;
import com.eltevio.dgc.channel.date.PostDateActivity;
import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.widget.DialogViewHolder;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * The members' area publish dialog: each kind that the area's tabs list opens the editor that the
 * channels open for that kind, publishing a members' post (post_vip 1); the last row closes it.
 */
class PublishDialogCallback implements CustomDialog.ViewConverter {
    final VipAreaActivity activity;

    PublishDialogCallback(VipAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convertView(DialogViewHolder holder, CustomDialog dialog) {
        // The rows are kept on the activity's fields, so the activity can reach them after the
        // dialog is built.
        activity.imageTextLayout = holder.getView(R.id.ll_vip_area_publish_image_text);
        activity.fileLayout = holder.getView(R.id.ll_vip_area_publish_file);
        activity.paidKnowledgeLayout = holder.getView(R.id.ll_vip_area_publish_paid_knowledge);
        activity.audioLayout = holder.getView(R.id.ll_vip_area_publish_audio);
        activity.goodsLayout = holder.getView(R.id.ll_vip_area_publish_goods);
        activity.serviceLayout = holder.getView(R.id.ll_vip_area_publish_service);
        activity.relativeLayout = holder.getView(R.id.rl_vip_area_publish_close);
        // Each row pairs an editor with a fixed kind number that openEditor sets as the channel's
        // k_status; the image-text row, for one, opens PicCirclePostActivity with kind 2.
        openEditor(activity.imageTextLayout, dialog, PicCirclePostActivity.class, 2);
        openEditor(activity.fileLayout, dialog, PostFileActivity.class, 8192);
        openEditor(activity.paidKnowledgeLayout, dialog, TradePostActivity.class, 64);
        openEditor(activity.audioLayout, dialog, PostFmActivity.class, 4);
        openEditor(activity.goodsLayout, dialog, PostGoodsActivity.class, 512);
        openEditor(activity.serviceLayout, dialog, PostDateActivity.class, 256);
        activity.relativeLayout.setOnClickListener(v -> dialog.dismiss());
    }

    /** The row's kind (k_status) goes to its editor as the channel, titled by the row. */
    private void openEditor(LinearLayout row, CustomDialog dialog, Class<?> editor, int kind) {
        row.setOnClickListener(v -> {
            Channel channel = new Channel();
            channel.setK_status(kind);
            // The title is read from the row's first child at each click, so that child must be a
            // TextView or the cast fails when tapped.
            channel.setTitle(((TextView) row.getChildAt(0)).getText().toString());
            activity.startActivity(new Intent(activity, editor).putExtra("pindao_info", channel).putExtra("post_vip", 1));
            dialog.dismiss();
        });
    }
}
