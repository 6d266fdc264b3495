/*
 * Handles a tap on a file's download button on the task details screen. A user without a stored
 * uid is sent to LoginActivity. Otherwise the file at url is queued on the activity's download
 * service binder under downloadId, saved in the app's download folder, and the button is marked as
 * downloading. Progress for that download then arrives through TaskDetailsDownloadListener, which
 * looks the button up by the same id.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.audio.AudioInfoUtil;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.switchbtn.TagTextView;
import com.eltevio.xiaonei.reward.task.view.NewDownLoadRichFileView;

import selnotia.zhuanlingqian.R;

import java.io.File;

class TaskDetailsDownloadClickListener implements View.OnClickListener {
    final RewardTasksDetailsActivity activity;
    final Context context;
    final String url;
    final NewDownLoadRichFileView view;
    final String downloadId;

    TaskDetailsDownloadClickListener(RewardTasksDetailsActivity activity,
                                     Context context, String url,
                                     NewDownLoadRichFileView view, String downloadId) {
        this.activity = activity;
        this.context = context;
        this.url = url;
        this.view = view;
        this.downloadId = downloadId;
    }

    @Override public void onClick(View v) {
        String uid = AppConfig.getInstance().getUid();
        // Both a null and an empty uid count as not logged in; no download starts in that case.
        if (uid == null || uid.length() <= 0) {
            Intent login = new Intent();
            login.setClass(context, LoginActivity.class);
            context.startActivity(login);
        } else {
            // A null url means there is nothing to fetch, and only a toast is shown.
            if (this.url != null) {
                TextView btn = view.getOperateButton();
                // Only TagTextView buttons can take the type 3 display state; other TextViews keep
                // their look and just get new text.
                if (btn instanceof TagTextView) {
                    ((TagTextView) btn).setType(3);
                }
                // Relies on activity.downloadManager, which TaskDetailsServiceConnection sets when
                // the service connects and sets back to null when it disconnects. The target is
                // the download directory, a separator and the configured folder name.
                activity.downloadManager.startDownload(downloadId,
                        AudioInfoUtil.build(this.url, FileUtils.getDownloadDir()
                                + File.separator +
                                AppConfig.getInstance().getFolderName()));

                // Labels the button as downloading at once, before any progress report arrives.
                view.getOperateButton().setText(R.string.oc_downloading);
            } else {
                Toast.makeText(context, R.string.oc_unknown_file,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
