/*
 * Fills in the mobile-data warning dialog once its view has been created. The title is set and
 * made visible, the message includes the video size formatted by FileSizeFormatter, and the two
 * buttons get their labels. The cancel button gets a DismissDialogClickListener and the confirm
 * button gets a ConfirmPlayClickListener. Both receive this binder and the dialog, so the confirm
 * path can reach the activity and the result's download URL.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.util.format.FileSizeFormatter;

import selnotia.zhuanlingqian.R;

class MobileDataWarningDialogBinder implements CustomDialog.DialogViewCallback {
    final ShortVideoDetailActivity activity;
    final DownloadFileInfoResult result;
    MobileDataWarningDialogBinder(ShortVideoDetailActivity activity, DownloadFileInfoResult result) {
        this.activity = activity;
        this.result = result;

    }
    @Override
    public void onViewCreated(View view, CustomDialog dialog) {
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("播放视频");
        tvTitle.setVisibility(View.VISIBLE);
        tv.setText("您当前处于非wifi环境，播放视频需要消耗" + FileSizeFormatter.format(result.video_size) + "手机流量，是否继续播放?");
        TextView yes = (TextView) view.findViewById(R.id.tv_sure);
        yes.setText("继续播放");
        TextView no = (TextView) view.findViewById(R.id.tv_cancel);
        no.setOnClickListener(new DismissDialogClickListener(this, dialog));
        no.setText("取消播放");
        yes.setOnClickListener(new ConfirmPlayClickListener(this, dialog));
    }
}
