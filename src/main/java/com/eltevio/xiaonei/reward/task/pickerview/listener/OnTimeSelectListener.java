package com.eltevio.xiaonei.reward.task.pickerview.listener;

import com.eltevio.xiaonei.reward.task.pickerview.TimePickerView;

/**
 * Told the moment picked, in epoch milliseconds.
 */
public interface OnTimeSelectListener {
    /**
     * view is the dialog that was confirmed. date holds the picked minute, with seconds set to
     * zero.
     */
    void onTimeSelect(TimePickerView view, long date);
}
