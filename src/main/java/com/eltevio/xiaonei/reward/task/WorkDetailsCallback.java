/*
 * Fills RewardTasksWorkActivity from a work-details response. onNext casts the response and calls
 * showWorkDetails; errors close the loading dialog and show the message. On success it sets the
 * status text and stores subId for later submits. It fills the title, the start and end times and
 * the income. When the status is not 0, it rebuilds the list of submitted sub-tasks. Unlike
 * WorkDetailsWithStatusCallback, it never changes submitView visibility and builds its items with
 * a false first argument.
 */
package com.eltevio.xiaonei.reward.task;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.RewardTasksWorkApi;
import com.eltevio.xiaonei.reward.task.view.RewardTaskItemView;

import java.util.Date;

class WorkDetailsCallback extends ApiSubscriber {
    final RewardTasksWorkActivity activity;

    WorkDetailsCallback(RewardTasksWorkActivity activity) {
        this.activity = activity;
    }

    @Override public void onNext(Object response) {
        showWorkDetails((RewardTasksWorkApi) response);
    }

    @Override protected void onError(ApiException e) {
        activity.progressDialog.dismissLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override public void onCompleted() {}

    public void showWorkDetails(RewardTasksWorkApi worksApi) {
        activity.progressDialog.dismissLoading();
        // A false ret flag shows only the message and leaves every field as it was.
        if (!worksApi.isRet()) {
            activity.showToast(worksApi.msg);
        } else {
            // Only status values 0 to 4 change the status text; any other value keeps the previous
            // text.
            switch (worksApi.getStatus()) {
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
                default:
                    break;
            }
            // Stored on the activity so WorkSubmitClickListener can send it later.
            activity.subId = worksApi.getSub_id();
            activity.contentView.setText(worksApi.getTask_title());
            // The times come as seconds and are turned into milliseconds. The long literal makes
            // the multiplication run in long, so 1600000000 seconds becomes 1600000000000 ms,
            // which is more than an int can hold.
            Date getDate = new Date(worksApi.getCreate_time() * 1000L);
            Date deadDate = new Date(worksApi.getEnd_time() * 1000L);
            activity.getTimeView.setText("" + activity.dateFormat.format(getDate));
            activity.deadTimeView.setText("" + activity.dateFormat.format(deadDate));
            activity.incomeView.setText("" + worksApi.getSub_money() + "");
            // With status 0 the sub-task list is not touched at all, so items already shown stay.
            if (worksApi.getStatus() != 0) {
                // Views are cleared before the loop, so a second response replaces the items
                // rather than adding to them.
                activity.submitLayout.removeAllViews();
                if (worksApi.getSub_tasks() != null &&
                worksApi.getSub_tasks().size() > 0) {
                    for (RewardTasksWorkApi.SubTask subTask : worksApi.getSub_tasks()) {
                        // Sub-tasks whose own status is 0 get no item.
                        if (subTask.getStatus() != 0) {
                            RewardTaskItemView itemView = new RewardTaskItemView(activity.getContext());
                            itemView.setFragmentManager(activity.getSupportFragmentManager());
                            // The false flag and the response's task id and parent uid are passed
                            // to each item view; what the flag changes is decided inside
                            // RewardTaskItemView.
                            itemView.setTaskData(false, worksApi.getTask_id(),
                                    worksApi.getParent_uid(), subTask);
                            activity.submitLayout.addView(itemView);
                        }
                    }
                }
            }
        }
    }
}
