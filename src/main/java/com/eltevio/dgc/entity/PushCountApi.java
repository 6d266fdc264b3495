package com.eltevio.dgc.entity;

/**
 * How many pushes were sent this month and how many are allowed.
 */
public class PushCountApi extends BaseApi {
    /**
     * month_count is the number sent; push_count the number allowed.
     */
    private int month_count;
    private int push_count;

    public int getMonth_count() {
        return month_count;
    }

    public int getPush_count() {
        return push_count;
    }
}
