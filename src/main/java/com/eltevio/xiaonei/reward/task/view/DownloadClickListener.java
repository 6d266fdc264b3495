/*
 * Starts downloading a task's attached file through the item view's bound download service when
 * the operate button is clicked. A missing login token sends the user to the login screen instead.
 * An unbound service makes the click do nothing, and a null file URL only shows an unknown-file
 * toast. Files are saved in a per-user folder under the download directory, and
 * DownloadProgressListener shows the progress that follows.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.switchbtn.TagTextView;

import selnotia.zhuanlingqian.R;

import java.io.File;

class DownloadClickListener implements View.OnClickListener{
    final RewardTaskItemView taskView;
    final Context context;
    final  String fileUrl;
  final  NewDownLoadRichFileView operateView;
    final String fileName;

    DownloadClickListener(RewardTaskItemView taskView, Context context, String fileUrl, NewDownLoadRichFileView operateView, String fileName) {
        this.taskView = taskView;
        this.context = context;
        this.fileUrl = fileUrl;
        this.operateView = operateView;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        String token = AppConfig.getInstance().getLoginToken();
        // Null and empty tokens both count as logged out, and nothing is downloaded in either
        // case.
        if (token == null || token.length() <= 0) {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (fileUrl != null) {
            // serviceBinder is set only once DownloadServiceConnection has connected, so a click
            // before that is ignored with no feedback.
            if (taskView.serviceBinder == null) {
                return;
            }
            TextView tv = operateView.getOperateButton();
            if (tv instanceof TagTextView) {
                ((TagTextView)tv).setType(3);
            }
            taskView.serviceBinder.startDownload(fileName, AudioInfoUtil
                    .build(fileUrl,
                            FileUtils.getDownloadDir() + File.separator + AppConfig.getInstance().getUserId()));
            operateView.getOperateButton().setText(R.string.oc_downloading);
        } else {
            Toast.makeText(context, R.string.oc_unknown_file,Toast.LENGTH_SHORT).show();
        }
    }
}
