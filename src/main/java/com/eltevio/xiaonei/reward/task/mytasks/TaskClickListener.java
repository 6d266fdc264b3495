/*
 * Opens RewardTasksWorkActivity for one task and passes its id as an extra. It uses the adapter's
 * context, which is set when the adapter creates its first holder.
 */
package com.eltevio.xiaonei.reward.task.mytasks;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.MyWorkGetTasksApi;
import com.eltevio.xiaonei.reward.task.RewardTasksWorkActivity;

class TaskClickListener implements View.OnClickListener {
    final  MyTasksAdapter owner;
    final MyWorkGetTasksApi.MyWorkGetTask task;

    TaskClickListener(MyTasksAdapter myTasksAdapter, MyWorkGetTasksApi.MyWorkGetTask mywork) {
        owner = myTasksAdapter;
        task = mywork;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(owner.context,RewardTasksWorkActivity.class);
        intent.putExtra("task_id_RewardTasksWorkActivity",task.getTask_id());
        // Starting from the adapter's context requires that a holder was created before any click,
        // which binding guarantees.
        owner.context.startActivity(intent);
    }
}
