/*
 * Submits a typed skill label on click, rejecting empty input with a toast and otherwise passing
 * it to addSkill with the fixed values 2 and 1.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.view.View;

/***************************
 * 提交手动输入的技能标签的点击事件
 */
class SkillTagSubmitListener implements View.OnClickListener {
    final SettingPersonalSkillsActivity activity;

    SkillTagSubmitListener(SettingPersonalSkillsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        String tag = activity.inputEditText.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty.
        if(TextUtils.isEmpty(tag))
            activity.showToast("请输入技能标签！");
        else
            activity.addSkill(2,1, tag);
    }
}
