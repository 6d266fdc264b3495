/*
 * Turns download service progress reports into button states on the task details screen. Each
 * report carries a tag that picks the button in the static fileButtons map. The button is then
 * given the shared fileClickListener, primed with that progress and tag, so the next tap knows the
 * current state.
 */
package com.eltevio.xiaonei.reward.task;

import android.widget.TextView;

import com.eltevio.dgc.widget.switchbtn.TagTextView;
import com.eltevio.xiaonei.service.DownloadFileService;

import selnotia.zhuanlingqian.R;

class TaskDetailsDownloadListener implements DownloadFileService.DownloadCallback {
    final RewardTasksDetailsActivity activity;

    TaskDetailsDownloadListener(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onDownloadProgress(String tag, int progress) {
        // A tag with no registered button is ignored, so reports for files not shown on this
        // screen do nothing.
        TextView btn = (TextView) RewardTasksDetailsActivity.fileButtons.get(tag);
        if (btn != null) {
            // The one shared listener is re-primed on every report, so it holds the state of the
            // most recent download reported.
            activity.fileClickListener.setAction(progress, tag);
            btn.setOnClickListener(activity.fileClickListener);
            btn.setTag(tag);
            // negative values are states: -1 can continue, -3 failed, -4 finished
            if (progress == -1) {
                btn.setText(R.string.oc_continue);
            } else if (progress == -3) {
                btn.setText(R.string.oc_fail);
            } else if (progress == -4) {
                // When a download finishes, the button offers to open the file, and a TagTextView
                // also switches to display type 2.
                btn.setText(R.string.oc_open);
                if (btn instanceof TagTextView) {
                    ((TagTextView) btn).setType(2);
                }
            } else if (progress >= 0) {
                // Values of zero and above are percentages, so 42 shows "42%". A negative value
                // other than the three handled states leaves the text unchanged.
                btn.setText(progress + "%");
            }
        }
    }
}
