/*
 * Joins the checked tags and then either passes them to the reward rule screen or publishes the
 * commodity. When coming from a reward task, the task title, image ids and file ids are forwarded
 * along with the tags as extras. Otherwise the tags are set on the commodity, its video fields are
 * blanked and publishCommodity runs.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eltevio.xiaonei.reward.task.SettingRewardRuleActivity;
import com.waychel.tools.log.Logger;

class TagSubmitClickListener implements View.OnClickListener {

    final ExplorePublishCommodityTagActivity activity;

    TagSubmitClickListener(ExplorePublishCommodityTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tags = "";
        // Each tag gets a trailing semicolon, e.g. "a" and "b" give "a;b;", so an empty result
        // means no tag was checked.
        for (String tag : activity.checkedTags) {
            tags += tag + ";";
        }
        Logger.log("tag==" + tags);
        if (TextUtils.isEmpty(tags)) {
            activity.showToast("请选择业务标签！");
        } else {
            if (activity.fromRewardTask) {
                Intent i = new Intent(activity.getContext(), SettingRewardRuleActivity.class);
                i.putExtra("reward_task_title_SettingRewardRuleActivity", activity.taskTitle);
                i.putExtra("reward_task_img_ids_SettingRewardRuleActivity", activity.taskImgIds);
                i.putExtra("reward_task_file_ids_SettingRewardRuleActivity", activity.taskFileIds);
                i.putExtra("reward_task_tag_SettingRewardRuleActivity", tags);
                activity.startActivity(i);
            } else {
                activity.commodity.setTag(tags);
                activity.commodity.setVedio("");
                activity.commodity.setVedio_len("");
                activity.publishCommodity();
            }
        }
    }
}
