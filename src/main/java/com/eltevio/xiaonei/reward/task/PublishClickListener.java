/*
 * Handles the publish button of RewardTaskInfoActivity by joining the picked photo ids and the
 * uploaded file ids into comma-separated strings. It then either calls submitTask, which needs at
 * least one file, or opens the tag screen with title, image ids and file ids, which needs at least
 * one image.
 */
package com.eltevio.xiaonei.reward.task;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.explore.version.ExplorePublishCommodityTagActivity;

class PublishClickListener implements View.OnClickListener {
    final RewardTaskInfoActivity activity;

    PublishClickListener(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stays empty when no photo is picked, and the cover check below relies on that.
        String imgIds = "";
        if (activity.photoIds.size() != 0) {
            String str = "";
            for (String photoId : activity.photoIds) {
                str += photoId + ",";
            }
            // Drops the trailing comma, so ids "a" and "b" give "a,b," and then "a,b".
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            imgIds = str;
        }
        // Built the same way from uploadedFileIds; an empty list yields "" and fails the file
        // check in submit mode.
        String fileId = "";
        if (activity.uploadedFileIds.size() != 0) {
            String str = "";
            for (String id : activity.uploadedFileIds) {
                str += id + ",";
            }
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            fileId = str;
        }
        // In submit mode the work is sent directly; otherwise the task continues to tag selection.
        if (activity.submitMode) {
            if ("".equals(fileId)) {
                activity.showToast("至少需要上传一个文件！");
            } else {
                activity.submitTask(imgIds, fileId);
            }
        } else {
            if ("".equals(imgIds)) {
                activity.showToast("至少需要上传一张图片作为封面！");
            } else {
                Intent intent = new Intent(activity.getContext(), ExplorePublishCommodityTagActivity.class);
                // The title is trimmed before it is passed on.
                intent.putExtra("reward_task_title_SettingRewardRuleActivity", activity.contentEdit.getText().toString().trim());
                intent.putExtra("reward_task_img_ids_SettingRewardRuleActivity", imgIds);
                intent.putExtra("reward_task_file_ids_SettingRewardRuleActivity", fileId);
                intent.putExtra("from_RewardTaskInfoActivity", true);
                activity.startActivity(intent);
            }
        }
    }
}
