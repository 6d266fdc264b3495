/*
 * Fills RewardTasksWorkActivity from a work-details response, like WorkDetailsCallback, but with
 * three differences. It shows submitView only for status 0 or 3. It clears the sub-task list
 * whenever the response carries one, whatever the status. It builds each item with a true first
 * argument. On success it also sets the status text, subId, the title, the times and the income. A
 * failed response or a request error closes the dialog and shows the message.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.RewardTasksWorkApi;
import com.eltevio.xiaonei.reward.task.view.RewardTaskItemView;

import java.util.Date;

class WorkDetailsWithStatusCallback extends ApiSubscriber {
    final RewardTasksWorkActivity activity;

    WorkDetailsWithStatusCallback(RewardTasksWorkActivity activity) {
        this.activity = activity;
    }

    @Override public void onNext(Object response) {
        showWorkDetailsWithStatus((RewardTasksWorkApi) response);
    }

    @Override protected void onError(ApiException e) {
        activity.progressDialog.dismissLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override public void onCompleted() {}

    public void showWorkDetailsWithStatus(RewardTasksWorkApi workApi) {
        activity.progressDialog.dismissLoading();
        if (!workApi.isRet()) {
            activity.showToast(workApi.msg);
        } else {
            // Statuses outside 0 to 4 match no case and leave the status text unchanged.
            switch (workApi.getStatus()) {
            case 0:
                activity.statusView.setText("");
                break;
            case 1:
                activity.statusView.setText("");
                break;
            case 2:
                activity.statusView.setText("");
                break;
            case 3:
                activity.statusView.setText("");
                break;
            case 4:
                activity.statusView.setText("");
                break;
            }
            activity.subId = workApi.getSub_id();
            activity.contentView.setText(workApi.getTask_title());
            // Submitting is offered only in statuses 0 and 3; every other status hides the submit
            // view.
            if (workApi.getStatus() == 0 ||
                    workApi.getStatus() == 3) {
                activity.submitView.setVisibility(View.VISIBLE);
            } else {
                activity.submitView.setVisibility(View.GONE);
            }

            // Seconds from the response become milliseconds; the long literal keeps the product
            // from overflowing an int.
            Date getDate = new Date(workApi.getCreate_time() * 1000L);
            Date deadDate = new Date(workApi.getEnd_time() * 1000L);
            activity.getTimeView.setText("" + activity.dateFormat.format(getDate));
            activity.deadTimeView.setText("" + activity.dateFormat.format(deadDate));
            activity.incomeView.setText("" + workApi.getSub_money() + "");
            // A null list keeps the current items, while an empty list clears them and adds
            // nothing.
            if (workApi.getSub_tasks() != null) {
                activity.submitLayout.removeAllViews();
            }
            if (workApi.getSub_tasks() != null && workApi.getSub_tasks().size() > 0) {
                for (RewardTasksWorkApi.SubTask subTask : workApi.getSub_tasks()) {
                    // Sub-tasks whose own status is 0 are skipped.
                    if (subTask.getStatus() != 0) {
                        RewardTaskItemView itemView = new RewardTaskItemView(activity.getContext());
                        itemView.setFragmentManager(activity.getSupportFragmentManager());
                        // Passes true, where WorkDetailsCallback passes false, together with the
                        // task id and the parent uid.
                        itemView.setTaskData(true, workApi.getTask_id(),
                                workApi.getParent_uid(), subTask);
                        activity.submitLayout.addView(itemView);
                    }
                }
            }
        }
    }

}
