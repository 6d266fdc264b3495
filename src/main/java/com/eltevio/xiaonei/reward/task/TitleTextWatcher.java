/*
 * Watches the task title field of RewardTaskInfoActivity, enabling the next button and colouring
 * it blue only while the text is non-empty. It also shows the current length against 300.
 */
package com.eltevio.xiaonei.reward.task;

import android.text.Editable;
import android.text.TextWatcher;

import selnotia.zhuanlingqian.R;

class TitleTextWatcher implements TextWatcher {
    final RewardTaskInfoActivity activity;

    TitleTextWatcher(RewardTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.oc_blue));
        } else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setTextColor(activity.getResources().getColor(R.color.text_content_999999));
        }
        // A 12-character title shows "12/300"; the limit is only displayed here, not enforced.
        activity.numberText.setText((s != null ? s.length() : 0) + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
