/*
 * Opens MyFileActivity with editing off so a file can be picked; the result comes back to
 * RewardTaskInfoActivity under request code 66.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.MyFileActivity;

class FileOpenClickListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    FileOpenClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), MyFileActivity.class);
        intent.putExtra("can_edit", false);
        activity.startActivityForResult(intent, 66);
    }
}
