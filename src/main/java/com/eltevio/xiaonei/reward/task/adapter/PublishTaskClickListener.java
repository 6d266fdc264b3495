/*
 * Opens RewardTasksDetailsActivity for the tapped published task, passing its id under the
 * "task_id" extra.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.MyWorkPublishTasksApi;
import com.eltevio.xiaonei.reward.task.RewardTasksDetailsActivity;

class PublishTaskClickListener implements View.OnClickListener {
    final MyPublishTasksAdapter outer;
    final MyWorkPublishTasksApi.MyWorkPublishTask task;

    PublishTaskClickListener(MyPublishTasksAdapter outer, MyWorkPublishTasksApi.MyWorkPublishTask task) {
        this.outer = outer;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), RewardTasksDetailsActivity.class);
        intent.putExtra("task_id",task.getTask_id());
        // Started through the context the adapter saved in onCreateViewHolder. It is non-null here
        // because a row only exists after a holder was created.
        outer.context.startActivity(intent);
    }
}
