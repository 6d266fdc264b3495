package com.eltevio.xiaonei.reward.task.pickerview.config;

/**
 * Which parts of a moment a time picker offers.
 */
public enum TimeType {
    /**
     * This is the only choice: month, day, hour and minute.
     */
    MONTH_DAY_HOUR_MIN
}
