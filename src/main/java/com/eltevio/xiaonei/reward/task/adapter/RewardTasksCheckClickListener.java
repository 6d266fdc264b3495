/*
 * Opens RewardTasksWorkActivity for one submission. It passes the adapter's task id, the
 * submission's sub_id and sub_uid, and a true is_from_check flag, each under a key ending in
 * _RewardTasksWorkActivity.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.RewardTasksCheckApi;
import com.eltevio.xiaonei.reward.task.RewardTasksWorkActivity;

class RewardTasksCheckClickListener implements View.OnClickListener {
    final RewardTasksCheckAdapter outer;
    final RewardTasksCheckApi.RewardTasksCheck check;

    RewardTasksCheckClickListener(RewardTasksCheckAdapter outer, RewardTasksCheckApi.RewardTasksCheck check) {
        this.outer = outer;
        this.check = check;
    }

    @Override
    public void onClick(View v) {
        // Uses the context the adapter captured in onCreateViewHolder, which is set before any
        // row, and so any check button, exists.
        Intent intent = new Intent(outer.context, RewardTasksWorkActivity.class);
        intent.putExtra("task_id_RewardTasksWorkActivity",outer.taskId);
        intent.putExtra("sub_id_RewardTasksWorkActivity",check.getSub_id());
        intent.putExtra("sub_uid_RewardTasksWorkActivity",check.getSub_uid());
        // Always true from this screen; the work screen receives it under this key alongside the
        // ids.
        intent.putExtra("is_from_check_RewardTasksWorkActivity",true);
        outer.context.startActivity(intent);
    }
}
