/*
 * Turns progress codes from the download service into the text and click action of the operate
 * button registered for that file id.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.widget.TextView;

import com.eltevio.dgc.widget.switchbtn.TagTextView;
import com.eltevio.xiaonei.service.DownloadFileService;

import selnotia.zhuanlingqian.R;

class DownloadProgressCallback implements DownloadFileService.DownloadCallback {

    final CheckRewardTaskItemView itemView;

    DownloadProgressCallback(CheckRewardTaskItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * 下载进度
     *
     * @param progress 进度，-1表示暂停，-3表示下载失败，-4表示下载完成，非负数表示下载进度
     */
    @Override
    public void onDownloadProgress(String fileId, int progress) {
        // Buttons are looked up in a static map keyed by file id, and a file with no registered
        // button is ignored.
        TextView holder = CheckRewardTaskItemView.textViewCache.get(fileId);
        if (holder != null) {
            // The shared action listener gets the latest code, so the next click resumes, opens or
            // cancels. The file id is also set as the tag because the listener reads it back from
            // the clicked view.
            itemView.actionListener.setAction(progress, fileId);
            holder.setOnClickListener(itemView.actionListener);
            holder.setTag(fileId);
            if (progress == -1) {
                holder.setText(R.string.oc_continue);
            } else if (progress == -3) {
                holder.setText(R.string.oc_fail);
            } else if (progress == -4) {
                holder.setText(R.string.oc_open);
                if (holder instanceof TagTextView) {
                    ((TagTextView) holder).setType(2);
                }
            } else if (progress >= 0) {
                // Non-negative values show as a percentage, e.g. 45 shows "45%". Negative codes
                // other than -1, -3 and -4 leave the button text unchanged.
                holder.setText(progress + "%");
            }
        }
    }
}
