package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * Who may post in a discover function: 1 everyone, 2 certified users and admins, 3 admins.
 */
public class DiscoverPermissionApi extends BaseApi {
    /**
     * Defaults to 0 when never set, which matches none of the three levels.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
