/*
 * Updates a file's operate button as the download service reports progress. It finds the button by
 * key in the item view's shared operateButtons map and points it at the view's fileClickListener,
 * primed with the same progress and key.
 */
package com.eltevio.xiaonei.reward.task.view;

import android.widget.TextView;

import com.eltevio.dgc.widget.switchbtn.TagTextView;
import com.eltevio.xiaonei.service.DownloadFileService;

import selnotia.zhuanlingqian.R;

class DownloadProgressListener implements DownloadFileService.DownloadCallback{

    final   RewardTaskItemView view;

    DownloadProgressListener(RewardTaskItemView view) {
        this.view = view;
    }

    @Override
    public void onDownloadProgress(String key, int progress) {
        TextView operateButton = (TextView) RewardTaskItemView.operateButtons.get(key);
        // A key with no registered button is ignored.
        if (operateButton != null) {
            view.fileClickListener.setAction(progress, key);
            operateButton.setOnClickListener(view.fileClickListener);
            operateButton.setTag(key);
            // negative values are states rather than percentages
            if (progress == -1) {
                operateButton.setText(R.string.oc_continue);
            } else if (progress == -3) {
                operateButton.setText(R.string.oc_fail);
            } else if (progress == -4) {
                operateButton.setText(R.string.oc_open);
                if (operateButton instanceof TagTextView) {
                    ((TagTextView)operateButton).setType(2);
                }
            } else if (progress >= 0) {
                // Progress of 0 or more is shown as a percentage, e.g. 45 becomes "45%"; -2 and
                // values below -4 leave the text unchanged.
                operateButton.setText(progress + "%");
            }
        }
    }
}
