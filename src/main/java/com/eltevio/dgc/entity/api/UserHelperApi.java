package com.eltevio.dgc.entity.api;

/**
 * The user's info with the end of the membership (seconds); getRet() is 0 on success.
 */
public class UserHelperApi extends ResultApi {
    public long end_time;

    /**
     * Maps the inherited boolean ret to a code: true gives 0, false gives 1.
     */
    public int getRet() {
        return ret ? 0 : 1;
    }

    public long getEnd_time() {
        return end_time;
    }
}
